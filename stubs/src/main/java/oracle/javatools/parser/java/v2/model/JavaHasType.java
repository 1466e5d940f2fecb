/*
 * Stand-in for the Java source model library: anything a name can resolve to (class, method, variable).
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaHasType
{
  /** One of the ELEM_* kinds of JavaConstants. */
  int getElementKind();

  /** The type of a variable, the return type of a method, a class itself. */
  JavaType getResolvedType();

  boolean isSourceElement();

  /** The source element that declares this, or null for a compiled one. */
  SourceElement getSourceElement();
}
