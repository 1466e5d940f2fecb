/*
 * Wraps a ContentLevel as a navigator folder, asking the level for its path, roots, labels and
 * icon with the context it was made with. Children are worked out again on each getChildren call:
 * flat directories first, then the level's nodes.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.net.URLPath;

/**
 * The folder element of a content level in the navigator; its children are made on demand.
 */
public class ContentLevelFolder implements RelativeDirectoryContextFolder
{
  private final ContentLevel _level;
  private final Context _context;
  /**
   * Each folder has its own attribute bits.
   */
  private final Attributes _attributes = new ElementAttributes();

  public ContentLevelFolder(ContentLevel level, Context context)
  {
    _level = level;
    _context = context;
  }

  public ContentLevel getContentLevel()
  {
    return _level;
  }

  public String getRelativePath()
  {
    return _level.getRelPath();
  }

  public URLPath getRootDirectories()
  {
    return _level.getDirectoryURLPath();
  }

  /**
   * The folder is its own data object.
   */
  public Object getData() { return this; }

  public Attributes getAttributes() { return _attributes; }

  /**
   * Always true, so the navigator can offer expansion before any children are built.
   */
  public boolean mayHaveChildren() { return true; }

  public Iterator getChildren()
  {
    // A new list each time, so every call asks the level again.
    List children = new ArrayList();
    _level.addFlatDirs(_context, children);
    _level.getNodes(children);
    return children.iterator();
  }

  public String getShortLabel() { return _level.getShortLabel(_context); }

  public String getLongLabel() { return _level.getToolTip(_context); }

  public String getToolTipText() { return _level.getToolTip(_context); }

  public Icon getIcon() { return _level.getIcon(_context); }

  public String toString() { return getShortLabel(); }
}
