/*
 * Keeps children in a list guarded by the folder's monitor. Every list method is synchronized, and
 * getChildren iterates a snapshot copy, so the folder may change while a caller iterates.
 * Duplicates are allowed: add rejects only what canAdd refuses, and remove drops the first equal
 * child. Observers come from IdeSubject, but no method here notifies them.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * A folder that keeps its children in a list.
 */
public class DefaultFolder extends IdeSubject implements Folder
{
  private final List<Element> _children = new ArrayList<Element>();
  private final Attributes _attributes = new ElementAttributes();
  private String _label;

  public DefaultFolder()
  {
    this("");
  }

  public DefaultFolder(String label)
  {
    _label = label;
  }

  /**
   * Only null is refused here; a subclass that narrows this check also narrows add, which asks it
   * first.
   */
  public synchronized boolean canAdd(Element element) { return element != null; }

  public synchronized boolean canRemove(Element element) { return _children.contains(element); }

  /**
   * The short-circuit leaves the list untouched when canAdd refuses; the call to canAdd re-enters
   * the same monitor, which Java allows.
   */
  public synchronized boolean add(Element element) { return canAdd(element) && _children.add(element); }

  public synchronized boolean remove(Element element) { return _children.remove(element); }

  public synchronized boolean containsChild(Element child) { return _children.contains(child); }

  public synchronized int size() { return _children.size(); }

  public synchronized void removeAll() { _children.clear(); }

  /** The first child that is an instance of the type. */
  public synchronized Element getChild(Class type)
  {
    for (Element e : _children)
      if (type.isInstance(e))
        return e;
    // Null when no child is an instance of the type.
    return null;
  }

  public synchronized Iterator getChildren() { return new ArrayList<Element>(_children).iterator(); }

  public boolean mayHaveChildren() { return true; }

  public Object getData() { return this; }

  public Attributes getAttributes() { return _attributes; }

  public String getShortLabel() { return _label; }

  public String getLongLabel() { return _label; }

  public String getToolTipText() { return _label; }

  public Icon getIcon() { return null; }

  public String toString() { return _label; }
}
