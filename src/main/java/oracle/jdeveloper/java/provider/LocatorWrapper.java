/*
 * Lists packages and classes across all of a provider's roots by asking one directory locator per
 * root and merging the answers into sorted sets. The locators are built once in the constructor,
 * source roots first and then class roots, from the paths the provider has at that time.
 */
package oracle.jdeveloper.java.provider;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import oracle.jdeveloper.java.JavaClassLocator;
import oracle.jdeveloper.java.filter.ClassNameFilter;
import oracle.jdeveloper.java.locator.URLClassLocator;

/**
 * The class locator of a provider: the directory locators of its source path and class path
 * together; for a class found in both, the source file is given.
 */
public class LocatorWrapper implements JavaClassLocator
{
  private final List<URLClassLocator> _locators = new ArrayList<URLClassLocator>();

  public LocatorWrapper( CachedFileProvider provider )
  {
    // Source roots are added first, so source locators come before class locators in the list.
    for ( URL root : provider.getSourcePath() )
      _locators.add( URLClassLocator.newDirLocator( root, URLClassLocator.SOURCE_TYPE ) );
    for ( URL root : provider.getClassPath() )
      _locators.add( URLClassLocator.newDirLocator( root, URLClassLocator.CLASS_TYPE ) );
  }

  public Collection<String> getPackages( String packageName )
  {
    Collection<String> out = new TreeSet<String>();
    // A name found under several roots ends up once in the merged TreeSet, in sorted order.
    for ( URLClassLocator locator : _locators )
      out.addAll( locator.getPackages( packageName ) );
    return out;
  }

  public Collection<String> getClassesInPackage( String packageName )
  {
    Collection<String> out = new TreeSet<String>();
    for ( URLClassLocator locator : _locators )
      out.addAll( locator.getClassesInPackage( packageName ) );
    return out;
  }

  /**
   * Passes the same filter to each locator, so each one filters its own classes before they are
   * merged.
   */
  public Collection<String> getAllClasses( ClassNameFilter filter )
  {
    Collection<String> out = new TreeSet<String>();
    for ( URLClassLocator locator : _locators )
      out.addAll( locator.getAllClasses( filter ) );
    return out;
  }
}
