/*
 * Stand-in for the Java source model library: a method or constructor.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaMethod extends JavaHasType
{
  String getName();

  /** The parameters, as JavaVariables. */
  Collection getParameters();

  /** The return type; void for constructors. */
  JavaType getReturnType();

  boolean isConstructor();
}
