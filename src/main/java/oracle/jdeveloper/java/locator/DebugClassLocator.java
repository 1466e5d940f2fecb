/*
 * Wraps another BaseClassLocator and forwards every call to it unchanged. Each query method first
 * has the delegate fill a fresh ArraySortedSet, copies that set into the caller's collection, and
 * then prints a header, the argument and each result through Assert.println. The URL lookups print
 * their argument and the returned URL, which may be null. The two build methods only forward and
 * print nothing.
 */
package oracle.jdeveloper.java.locator;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import oracle.ide.util.Assert;
import oracle.javatools.util.ArraySortedSet;
import oracle.jdeveloper.java.filter.ClassNameFilter;
import oracle.jdeveloper.java.filter.PackageNameFilter;

public class DebugClassLocator extends BaseClassLocator
{

  /**
   * The delegate is stored as given; every other method dereferences it, so a null locator fails
   * on the first call.
   */
  protected DebugClassLocator( BaseClassLocator locator )
  {
    _locator = locator;
  }

  @Override
  public void buildIndex()
  {
    _locator.buildIndex();
  }

  @Override
  public void buildIndexInterruptibly() throws InterruptedException
  {
    _locator.buildIndexInterruptibly();
  }

  /**
   * Prints each element's toString() on its own line, in the collection's iteration order; a null
   * element would throw a NullPointerException.
   */
  protected void dumpCollection( Collection collection )
  {
    Iterator iterator = collection.iterator();
    while ( iterator.hasNext() )
    {
      final Object object = iterator.next();
      Assert.println( object.toString() );
    }
  }
  
  @Override
  protected void getPackages( String packagePrefix, Collection<String> out )
  {
    // Collecting into a fresh set rather than straight into out makes the dump show only this
    // call's results, not whatever out already held.
    final ArraySortedSet set = new ArraySortedSet();
    _locator.getPackages( packagePrefix, set );
    out.addAll( set );
    // Logging comes after out is filled, so if the delegate throws, nothing is added to out and
    // nothing is printed.
    Assert.println( "----- getPackages() -----" );
    Assert.println( "prefix = " + packagePrefix );
    dumpCollection( set );
  }

  @Override
  protected void getPackagesInterruptibly( String packagePrefix,
                                           Collection<String> out ) throws
    InterruptedException
  {
    final ArraySortedSet set = new ArraySortedSet();
    // An InterruptedException from the delegate propagates before out is touched or anything is
    // logged; the header matches the non-interruptible variant, so both calls log identically.
    _locator.getPackagesInterruptibly( packagePrefix, set );
    out.addAll( set );
    Assert.println( "----- getPackages() -----" );
    Assert.println( "prefix = " + packagePrefix );
    dumpCollection( set );
  }

  @Override
  protected void getClassesInPackage( String packagePrefix, Collection<String> out )
  {
    final ArraySortedSet set = new ArraySortedSet();
    _locator.getClassesInPackage( packagePrefix, set );
    out.addAll( set );
    Assert.println( "----- getClassesInPackage() -----" );
    Assert.println( "prefix = " + packagePrefix );
    dumpCollection( set );
  }

  @Override
  protected void
    getClassesInPackageInterruptibly( String packagePrefix,
                                      Collection<String> out ) throws
    InterruptedException
  {
    final ArraySortedSet set = new ArraySortedSet();
    // Same pattern as the package queries: the delegate fills the set, out receives a copy, then
    // the prefix and results are dumped.
    _locator.getClassesInPackageInterruptibly( packagePrefix, set );
    out.addAll( set );
    Assert.println( "----- getClassesInPackage() -----" );
    Assert.println( "prefix = " + packagePrefix );
    dumpCollection( set );
  }

  @Override
  protected void getAllClasses( Collection<String> out, ClassNameFilter filter )
  {
    final ArraySortedSet set = new ArraySortedSet();
    // The filter goes to the delegate unchanged and is not logged; there is no prefix line because
    // the walk covers the whole locator.
    _locator.getAllClasses( set, filter );
    out.addAll( set );
    Assert.println( "----- getAllClasses() -----" );
    dumpCollection( set );
  }

  @Override
  protected void getAllClassesInterruptibly( Collection<String> out, ClassNameFilter
                                             filter ) throws InterruptedException
  {
    final ArraySortedSet set = new ArraySortedSet();
    _locator.getAllClassesInterruptibly( set, filter );
    out.addAll( set );
    Assert.println( "----- getAllClasses() -----" );
    dumpCollection( set );
  }

  @Override
  protected void getAllPackages( Collection<String> out, PackageNameFilter filter )
  {
    final ArraySortedSet set = new ArraySortedSet();
    // Only the packages the delegate accepted through the filter reach the set, so the dump lists
    // the filtered results.
    _locator.getAllPackages( set, filter );
    out.addAll( set );
    Assert.println( "----- getAllPackages() -----" );
    dumpCollection( set );
  }

  @Override
  protected void getAllPackagesInterruptibly( Collection<String> out,
    PackageNameFilter filter ) throws InterruptedException
  {
    final ArraySortedSet set = new ArraySortedSet();
    _locator.getAllPackagesInterruptibly( set, filter );
    out.addAll( set );
    Assert.println( "----- getAllPackages() -----" );
    dumpCollection( set );
  }

  @Override
  public URL getURL( String fqClassName )
  {
    // A lookup that finds nothing logs "url = null" through string concatenation, and the null is
    // returned to the caller as is.
    URL url = _locator.getURL( fqClassName );
    Assert.println( "----- getURL() -----" );
    Assert.println( "fqClassName = " + fqClassName );
    Assert.println( "url = " + url );
    return url;
  }

  @Override
  public URL getURLInterruptibly( String fqClassName )
    throws InterruptedException
  {
    URL url = _locator.getURLInterruptibly( fqClassName );
    Assert.println( "----- getURL() -----" );
    Assert.println( "fqClassName = " + fqClassName );
    Assert.println( "url = " + url );
    return url;
  }

  @Override
  public URL getSourceURL( String fqClassName )
  {
    // Source and class URL lookups follow the getURL pattern; only the header and the label before
    // the URL differ.
    URL url = _locator.getSourceURL( fqClassName );
    Assert.println( "----- getSourceURL() -----" );
    Assert.println( "fqClassName = " + fqClassName );
    Assert.println( "source url = " + url );
    return url;
  }

  @Override
  public URL getSourceURLInterruptibly( String fqClassName )
    throws InterruptedException
  {
    URL url = _locator.getSourceURLInterruptibly( fqClassName );
    Assert.println( "----- getSourceURL() -----" );
    Assert.println( "fqClassName = " + fqClassName );
    Assert.println( "source url = " + url );
    return url;
  }

  @Override
  public URL getClassURL( String fqClassName )
  {
    URL url = _locator.getClassURL( fqClassName );
    Assert.println( "----- getClassesURL() -----" );
    Assert.println( "fqClassName = " + fqClassName );
    Assert.println( "class url = " + url );
    return url;
  }

  @Override
  public URL getClassURLInterruptibly( String fqClassName )
    throws InterruptedException
  {
    URL url = _locator.getClassURLInterruptibly( fqClassName );
    Assert.println( "----- getClassesURL() -----" );
    Assert.println( "fqClassName = " + fqClassName );
    Assert.println( "class url = " + url );
    return url;
  }

  @Override
  public URL getResourceURL( String resourceName )
  {
    // The resource name is printed as passed, followed by the delegate's answer.
    URL url = _locator.getResourceURL( resourceName );
    Assert.println( "----- getResourceURL() -----" );
    Assert.println( "resourceName = " + resourceName );
    Assert.println( "resource url = " + url );
    return url;
  }

  /**
   * The locator that does the real work; it is assigned only in the constructor.
   */
  private BaseClassLocator _locator;
}
