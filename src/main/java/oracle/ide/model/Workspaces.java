/*
 * Keeps the list of open workspaces and the active one in its own file between starts. Opening
 * reads the saved URL list, skips any URL whose file does not exist, and finds or creates each
 * remaining workspace and opens it at once. Saving writes the children's URLs into a fresh
 * structure that replaces the file's content. Add and remove open the list first and mark it dirty
 * only on a change, while removeAll does neither.
 */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

/**
 * The workspaces open in the program and the active one. The list is kept in its file from one
 * start to the next, as the workspaces' URLs; when it is read, the workspaces are opened, and one
 * whose file is gone is left out.
 */
public class Workspaces extends Node implements Folder
{
  private static final String ROOT = "workspaces";
  private static final String CHILDREN_KEY = "listOfChildren";

  private final List<Element> _children = new ArrayList<Element>();
  private Workspace _active;

  public Workspaces()
  {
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

  public boolean add(Element element)
  {
    ensureOpen();
    synchronized (this)
    {
      if (!canAdd(element) || _children.contains(element))
        return false;
      _children.add(element);
    }
    markDirty(true);
    return true;
  }

  public boolean remove(Element element)
  {
    ensureOpen();
    boolean removed;
    synchronized (this)
    {
      // The active workspace is cleared before the removal, whether or not it was listed.
      if (element == _active)
        _active = null;
      removed = _children.remove(element);
    }
    if (removed)
      markDirty(true);
    return removed;
  }

  protected void openImpl() throws IOException
  {
    _children.clear();
    // A new node reads nothing and opens empty.
    if (isNew())
      return;
    HashStructure hash = (HashStructure) new HashStructureIO(HashStructureNode.NAMESPACE_URI, ROOT).load(getURL());
    ListStructure list = hash.getListStructure(CHILDREN_KEY);
    // Entries are read back as URL objects, as saveImpl stored them; a missing file drops that
    // workspace, and the next save leaves it out.
    if (list != null)
      for (Object url : list)
        if (URLFileSystem.exists((URL) url))
        {
          // Each workspace is opened here, so it is loaded together with the list; nothing in this
          // method catches an exception.
          Workspace workspace = NodeFactory.findOrCreateOrFail(Workspace.class, (URL) url);
          workspace.ensureOpen();
          _children.add(workspace);
        }
  }

  protected void saveImpl() throws IOException
  {
    HashStructure hash = HashStructure.newInstance();
    ListStructure list = hash.getOrCreateListStructure(CHILDREN_KEY);
    // Each child can be cast to Workspace because canAdd accepts only workspaces and openImpl adds
    // only workspaces.
    for (Object workspace : getChildList())
      list.add(((Workspace) workspace).getURL());
    new HashStructureIO(HashStructureNode.NAMESPACE_URI, ROOT).save(getURL(), hash);
  }

  public synchronized boolean containsChild(Element child) { return _children.contains(child); }

  public synchronized int size() { return _children.size(); }

  public synchronized void removeAll()
  {
    _children.clear();
    _active = null;
  }

  public boolean mayHaveChildren() { return true; }

  public Iterator getChildren()
  {
    ensureOpen();
    return getChildList().iterator();
  }

  private synchronized List<Element> getChildList()
  {
    return new ArrayList<Element>(_children);
  }
}
