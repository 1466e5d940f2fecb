/*
 * Stand-in for the Java source model library: a package.
 */
package oracle.javatools.parser.java.v2.model;

public final class JavaPackage
{
  private final String name;

  public JavaPackage( String name )
  {
    this.name = name;
  }

  public String toString()
  {
    return name;
  }
}
