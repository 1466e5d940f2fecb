package oracle.jdeveloper.library;

/**
 * A Java library; it is its own definition.
 */
public interface JLibrary extends Library, JLibraryDefinition
{
  /** Whether the library is deployed with the project that uses it. */
  Boolean getDeployedByDefault();
}
