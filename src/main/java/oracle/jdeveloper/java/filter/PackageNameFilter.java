package oracle.jdeveloper.java.filter;

/**
 * Chooses the packages a class locator lists.
 */
public interface PackageNameFilter
{
  boolean acceptPackageName( String packageName );
}
