/*
 * Stand-in for the Java source model library: an expression that invokes a method.
 */
package oracle.javatools.parser.java.v2.model.expression;

import oracle.javatools.parser.java.v2.model.JavaMethod;

public interface CompiledInvokeExpression
{
  JavaMethod getResolvedMethod();
}
