/*
 * Wraps one content set as a tree folder. Its roots are the roots of the set and of every joined
 * set, and its relative path is empty, so it stands for the top of each root. The label serves as
 * short label, long label, tooltip and string.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.net.URLPath;

/**
 * The folder element of a content set (shown when content set names are shown).
 */
public class ContentSetFolder implements RelativeDirectoryContextFolder
{
  private final ContentSet _contentSet;
  private final String _label;
  private final Context _context;
  private final Attributes _attributes = new ElementAttributes();

  public ContentSetFolder(ContentSet contentSet, String label, Context context)
  {
    _contentSet = contentSet;
    _label = label;
    _context = context;
  }

  public ContentSet getContentSet()
  {
    return _contentSet;
  }

  /**
   * An empty relative path places this folder at the roots themselves rather than at a
   * subdirectory below them.
   */
  public String getRelativePath() { return ""; }

  public URLPath getRootDirectories() { return _contentSet.getAllRootDirs(); }

  public Object getData() { return this; }

  public Attributes getAttributes() { return _attributes; }

  public boolean mayHaveChildren() { return true; }

  /**
   * ContentLevel builds the children from the set and the context on every call; nothing is
   * cached, so later changes to the set show on the next call.
   */
  public Iterator getChildren()
  {
    List children = new ArrayList();
    ContentLevel.initMergedChildren(_contentSet, _context, children);
    return children.iterator();
  }

  public String getShortLabel() { return _label; }

  public String getLongLabel() { return _label; }

  public String getToolTipText() { return _label; }

  public Icon getIcon() { return ContentLevel.getFolderIcon(); }

  public String toString() { return _label; }
}
