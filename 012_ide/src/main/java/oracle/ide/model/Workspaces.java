package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The workspaces open in the program and the active one.
 */
public class Workspaces extends Node implements Folder
{
  private final List<Element> _children = new ArrayList<Element>();
  private Workspace _active;

  public Workspaces()
  {
  }

  public Workspaces(URL url)
  {
    super(url);
  }

  public Workspace getActiveWorkspace()
  {
    return _active;
  }

  public void setActiveWorkspace(Workspace workspace)
  {
    _active = workspace;
  }

  public synchronized boolean canAdd(Element element) { return element instanceof Workspace; }

  public synchronized boolean canRemove(Element element) { return _children.contains(element); }

  public synchronized boolean add(Element element)
  {
    return canAdd(element) && !_children.contains(element) && _children.add(element);
  }

  public synchronized boolean remove(Element element)
  {
    if (element == _active)
      _active = null;
    return _children.remove(element);
  }

  public synchronized boolean containsChild(Element child) { return _children.contains(child); }

  public synchronized int size() { return _children.size(); }

  public synchronized void removeAll()
  {
    _children.clear();
    _active = null;
  }

  public boolean mayHaveChildren() { return true; }

  public synchronized Iterator getChildren() { return new ArrayList<Element>(_children).iterator(); }
}
