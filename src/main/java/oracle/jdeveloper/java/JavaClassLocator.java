package oracle.jdeveloper.java;

import java.util.Collection;

import oracle.jdeveloper.java.filter.ClassNameFilter;

/**
 * Lists the packages and classes of a source path and class path.
 */
public interface JavaClassLocator
{
  /** The simple names of the packages directly in a package ("" for the root). */
  Collection<String> getPackages( String packageName );

  /** The simple names of the classes of a package. */
  Collection<String> getClassesInPackage( String packageName );

  /** The qualified names of all classes the filter accepts (a null filter accepts all). */
  Collection<String> getAllClasses( ClassNameFilter filter );
}
