// Stand-in for the data-structure library: an object with unsaved changes.
package oracle.javatools.data;

public interface Dirtyable
{
  boolean isDirty();

  void markDirty(boolean dirty);
}
