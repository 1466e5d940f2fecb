/*
 * Stand-in for the Java source model library: the code-style settings used when source is
 * written, as named values; a cascading instance answers from its parent what it does not set.
 */
package oracle.javatools.parser.java.v2.write;

public class SourcePreferences
{
  private final SourcePreferences parent;

  public SourcePreferences()
  {
    this( null );
  }

  private SourcePreferences( SourcePreferences parent )
  {
    this.parent = parent;
  }

  public static SourcePreferences createCascadingPreferences( SourcePreferences parent )
  {
    return new SourcePreferences( parent );
  }
}
