package oracle.ide.model;

/**
 * A document that holds data elements, e.g. a project holding deployment profiles.
 */
public interface DataContainer extends Folder, Locatable
{
}
