package oracle.jdeveloper.java.legacy;

import javax.lang.model.SourceVersion;

/**
 * Helpers for Java names.
 */
public final class JotNames
{
  private JotNames()
  {
  }

  /** True for a Java identifier that is not a keyword. */
  public static boolean isValidIdentifier( String name )
  {
    return name != null && SourceVersion.isName( name ) && name.indexOf( '.' ) < 0;
  }

  /** "a.b.C" gives "C". */
  public static String getShortClassName( String className )
  {
    return className.substring( className.lastIndexOf( '.' ) + 1 );
  }
}
