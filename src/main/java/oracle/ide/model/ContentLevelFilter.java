package oracle.ide.model;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.net.URLPath;

/**
 * Adds or removes the elements and folders shown for a directory of the listed content sets.
 */
public abstract class ContentLevelFilter
{
  /** The keys of the content sets this filter works on. */
  public abstract String[] getContentSetKeys();

  public abstract void updateDir(URLPath srcRoots, String dirRelPath, List elements, List subdirs, Context context);
}
