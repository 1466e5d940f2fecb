package oracle.ide.model;

/**
 * A part of a document that can be dirty on its own.
 */
public interface SubDirtyable extends Dirtyable
{
  /** The node that owns this part, or null to release it. */
  void setOwner(Node owner);
}
