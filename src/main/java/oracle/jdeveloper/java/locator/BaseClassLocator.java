/*
 * Base of class locators: subclasses implement the abstract listing and lookup methods, and this
 * class builds two more forms on them. The interruptible forms check the thread's interrupt flag
 * once and then delegate; the collection forms fill a fresh sorted set. Source and class URL
 * lookups both fall back to getURL, so a subclass that tells them apart overrides those two.
 */
package oracle.jdeveloper.java.locator;

import java.net.URL;
import java.util.Collection;
import java.util.TreeSet;

import oracle.jdeveloper.java.JavaClassLocator;
import oracle.jdeveloper.java.filter.ClassNameFilter;
import oracle.jdeveloper.java.filter.PackageNameFilter;

/**
 * A class locator. Subclasses list packages and classes into a collection; the interruptible
 * forms stop with InterruptedException when the thread is interrupted.
 */
public abstract class BaseClassLocator implements JavaClassLocator
{
  public abstract void buildIndex();

  /**
   * The interrupt is checked only before the work starts; a long buildIndex that is already
   * running is not stopped by it.
   */
  public void buildIndexInterruptibly() throws InterruptedException
  {
    checkInterrupt();
    buildIndex();
  }

  protected abstract void getPackages( String packagePrefix, Collection<String> out );

  protected void getPackagesInterruptibly( String packagePrefix, Collection<String> out )
    throws InterruptedException
  {
    checkInterrupt();
    getPackages( packagePrefix, out );
  }

  protected abstract void getClassesInPackage( String packagePrefix, Collection<String> out );

  protected void getClassesInPackageInterruptibly( String packagePrefix, Collection<String> out )
    throws InterruptedException
  {
    checkInterrupt();
    getClassesInPackage( packagePrefix, out );
  }

  protected abstract void getAllClasses( Collection<String> out, ClassNameFilter filter );

  protected void getAllClassesInterruptibly( Collection<String> out, ClassNameFilter filter )
    throws InterruptedException
  {
    checkInterrupt();
    getAllClasses( out, filter );
  }

  protected abstract void getAllPackages( Collection<String> out, PackageNameFilter filter );

  protected void getAllPackagesInterruptibly( Collection<String> out, PackageNameFilter filter )
    throws InterruptedException
  {
    checkInterrupt();
    getAllPackages( out, filter );
  }

  public abstract URL getURL( String fqClassName );

  public URL getURLInterruptibly( String fqClassName ) throws InterruptedException
  {
    checkInterrupt();
    return getURL( fqClassName );
  }

  /**
   * Same as getURL unless overridden; getSourceURLInterruptibly and getClassURLInterruptibly go
   * through these, so overrides reach them too.
   */
  public URL getSourceURL( String fqClassName )
  {
    return getURL( fqClassName );
  }

  public URL getSourceURLInterruptibly( String fqClassName ) throws InterruptedException
  {
    checkInterrupt();
    return getSourceURL( fqClassName );
  }

  public URL getClassURL( String fqClassName )
  {
    return getURL( fqClassName );
  }

  public URL getClassURLInterruptibly( String fqClassName ) throws InterruptedException
  {
    checkInterrupt();
    return getClassURL( fqClassName );
  }

  public abstract URL getResourceURL( String resourceName );

  public Collection<String> getPackages( String packageName )
  {
    // A TreeSet sorts the names and keeps one copy of any name the subclass adds more than once.
    Collection<String> out = new TreeSet<String>();
    getPackages( packageName, out );
    return out;
  }

  public Collection<String> getClassesInPackage( String packageName )
  {
    Collection<String> out = new TreeSet<String>();
    getClassesInPackage( packageName, out );
    return out;
  }

  public Collection<String> getAllClasses( ClassNameFilter filter )
  {
    Collection<String> out = new TreeSet<String>();
    getAllClasses( out, filter );
    return out;
  }

  protected static void checkInterrupt() throws InterruptedException
  {
    // Thread.interrupted clears the flag, so after catching this exception the thread no longer
    // reads as interrupted unless the caller sets the flag again.
    if ( Thread.interrupted() )
      throw new InterruptedException();
  }
}
