/*
 * Base of class locators rooted at one URL, fixed when constructed as either a class-file or a
 * source-file root. That type decides which suffix counts as a matching file, and whether
 * getSourceURL or getClassURL answers at all. Static helpers split and join dotted names for
 * subclasses.
 */
package oracle.jdeveloper.java.locator;

import java.net.URL;
import java.util.List;

import oracle.ide.net.URLFileSystem;

/**
 * A class locator over one root (a directory) of class files or of source files.
 */
public abstract class URLClassLocator extends BaseClassLocator
{
  public static final int CLASS_TYPE = 1;
  public static final int SOURCE_TYPE = 2;

  protected static final String[] CLASS_SUFFIXES = { ".class" };
  protected static final String[] SOURCE_SUFFIXES = { ".java" };

  private final URL _rootURL;
  private final int _classType;

  protected URLClassLocator( URL rootURL, int classType )
  {
    _rootURL = rootURL;
    _classType = classType;
  }

  /** The locator of a directory of class files (CLASS_TYPE) or source files (SOURCE_TYPE). */
  public static URLClassLocator newDirLocator( URL dirURL, int classType )
  {
    CachedDirURLClassLocator.supportsCache( dirURL );
    return new CachedDirURLClassLocator( dirURL, classType );
  }

  public URL getRootURL()
  {
    return _rootURL;
  }

  public boolean isSourceTypeLocator()
  {
    return _classType == SOURCE_TYPE;
  }

  public boolean isClassTypeLocator()
  {
    return _classType == CLASS_TYPE;
  }

  /**
   * A class-type locator returns null here, so a caller can ask every locator for source and only
   * source roots answer.
   */
  public URL getSourceURL( String fqClassName )
  {
    return isSourceTypeLocator() ? getURL( fqClassName ) : null;
  }

  public URL getClassURL( String fqClassName )
  {
    return isClassTypeLocator() ? getURL( fqClassName ) : null;
  }

  protected boolean isMatchingFileType( String filename )
  {
    // Any type other than SOURCE_TYPE is matched against the class suffix.
    String[] suffixes = isSourceTypeLocator() ? SOURCE_SUFFIXES : CLASS_SUFFIXES;
    for ( String suffix : suffixes )
      if ( filename.endsWith( suffix ) && filename.length() > suffix.length() )
        return true;
    return false;
  }

  /** "a.b.C" gives "a", "a.b", "a.b.C". */
  protected static String[] getNameCascades( String name )
  {
    String[] parts = getNameParts( name );
    String[] cascades = new String[parts.length];
    // Example: parts a, b, C give "a", then "a" + ".b" = "a.b", then "a.b" + ".C" = "a.b.C", each
    // built from the previous cascade.
    for ( int i = 0; i < parts.length; i++ )
      cascades[i] = ( i == 0 ) ? parts[0] : cascades[i - 1] + "." + parts[i];
    return cascades;
  }

  /** "a.b.C" gives "a", "b", "C"; "" gives none. */
  protected static String[] getNameParts( String name )
  {
    return name.length() == 0 ? new String[0] : name.split( "\\." );
  }

  protected static String buildFQName( String packagePrefix, String name )
  {
    // An empty prefix means the default package: buildFQName("", "C") gives "C", not ".C".
    return packagePrefix.length() == 0 ? name : packagePrefix + "." + name;
  }

  protected static String[] getStringArray( List<String> list )
  {
    return list.toArray( new String[list.size()] );
  }

  public String toString()
  {
    return URLFileSystem.getPlatformPathName( _rootURL );
  }
}
