/*
 * Stand-in for the Java source model library: a field, local variable or parameter.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaVariable extends JavaHasType
{
  String getName();
}
