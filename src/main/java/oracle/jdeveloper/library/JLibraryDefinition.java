package oracle.jdeveloper.library;

/**
 * The definition of a Java library (its paths for one version).
 */
public interface JLibraryDefinition
{
}
