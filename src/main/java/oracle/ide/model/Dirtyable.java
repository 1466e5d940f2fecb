/*
 * Reports and sets whether an object has unsaved changes.
 */
package oracle.ide.model;

public interface Dirtyable extends oracle.javatools.data.Dirtyable
{
  boolean isDirty();

  void markDirty(boolean dirty);
}
