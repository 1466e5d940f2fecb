package oracle.jdeveloper.java.filter;

/**
 * Chooses the classes a class locator lists.
 */
public interface ClassNameFilter
{
  boolean acceptClassName( String className, String packageName );
}
