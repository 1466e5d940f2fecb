package oracle.ide.editor;

import oracle.javatools.util.Copyable;

/**
 * The editor settings kept in the "oracle.ide" client settings under "editors-options".
 */
public class EditorsOptions implements Copyable
{
  private boolean _recentFilesShowAll;

  /** Whether the Recent Files dialog lists every recent file or only those opened explicitly. */
  public boolean isRecentFilesShowAll()
  {
    return _recentFilesShowAll;
  }

  public void setRecentFilesShowAll(boolean showAll)
  {
    _recentFilesShowAll = showAll;
  }

  public Object copyTo(Object target)
  {
    EditorsOptions copy = target != null ? (EditorsOptions) target : new EditorsOptions();
    copy._recentFilesShowAll = _recentFilesShowAll;
    return copy;
  }
}
