package oracle.ide.model;

/**
 * Something another element can depend on (e.g. for deployment): made from a source element
 * owned by a folder.
 */
public interface Dependable
{
  Element getSource();

  Folder getSourceOwner();
}
