/*
 * Loads and saves a workspace's list of projects. Opening reads the saved list of specs, resolves
 * each against the workspace file's directory, and finds or creates its node; a spec whose node
 * cannot be made is kept as text, so the next save writes it back unchanged. Saving rebuilds the
 * list from the current children as paths relative to that directory, then appends the unloaded
 * specs, before the shared save writes the file. Changes to the children lock the workspace and
 * mark it dirty outside the lock.
 */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.migration.NodeMigrator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.ListStructure;

/**
 * A workspace (.jws file): a list of projects, saved as their paths relative to the
 * workspace file, and the active one.
 */
public class Workspace extends HashStructureNode implements DataContainer
{
  private static final String CHILDREN_KEY = "listOfChildren";

  private final List<Element> _children = new ArrayList<Element>();
  private final List<String> _unloadedSpecs = new ArrayList<String>();
  private Project _activeProject;

  // the version migration of workspace files, looked up by the node's class name
  static
  {
    NodeMigrator.registerNodeMigrator(Workspace.class.getName(), new HashStructureNodeMigrator()
      {
        String getRootQname()
        {
          return "workspace";
        }
      });
  }

  public Workspace()
  {
    this(null);
  }

  public Workspace(URL url)
  {
    super(url);
    getAttributes().set(ElementAttributes.SAVEABLE);
  }

  protected String getRootElementName()
  {
    return "workspace";
  }

  protected void openImpl() throws IOException
  {
    super.openImpl();
    // Clearing both lists makes a reopen start fresh rather than append to the children of the
    // last open.
    _children.clear();
    _unloadedSpecs.clear();
    ListStructure list = getPropertiesDirectly().getListStructure(CHILDREN_KEY);
    if (list != null)
    {
      for (Object o : list)
      {
        // Each saved spec is resolved against the directory holding the workspace file, for
        // example "app/app.jpr" beside a workspace in /w gives /w/app/app.jpr.
        URL url = URLFactory.newURL(URLFileSystem.getParent(getURL()), o.toString());
        try
        {
          Node node = NodeFactory.findOrCreate(url);
          // A null node is dropped: it is neither a child nor kept as a spec, so the next save
          // leaves it out of the file.
          if (node != null)
            _children.add(node);
        }
        catch (Exception e)
        {
          // The spec is kept as written so saveImpl can write it back, though no node joins the
          // children.
          _unloadedSpecs.add(o.toString());
          e.printStackTrace();
        }
      }
    }
  }

  protected void saveImpl() throws IOException
  {
    // The saved list is rebuilt from scratch each time, so removed projects vanish from the file.
    ListStructure list = getPropertiesDirectly().getOrCreateListStructure(CHILDREN_KEY);
    list.clear();
    URL base = URLFileSystem.getParent(getURL());
    for (Element e : getChildList())
    {
      // Children without a URL are not saved; each saved child is written as a spec relative to
      // the workspace's directory.
      if (e instanceof Locatable)
        list.add(URLFileSystem.toRelativeSpec(((Locatable) e).getURL(), base));
    }
    // Specs that failed to load are appended after the loaded children, so their place in the file
    // can move.
    for (String spec : _unloadedSpecs)
      list.add(spec);
    // The list must be in the properties before the shared save writes them.
    super.saveImpl();
  }

  public void saveUserProperties() throws IOException
  {
    // A workspace keeps no separate user properties, so this writes the whole file.
    save();
  }

  /**
   * A snapshot taken under the lock, so callers iterate without holding it while the children
   * change.
   */
  private synchronized List<Element> getChildList()
  {
    return new ArrayList<Element>(_children);
  }

  public Project getActiveProject()
  {
    return _activeProject;
  }

  public void setActiveProject(Project project)
  {
    _activeProject = project;
  }

  public List<Project> projects()
  {
    List<Project> projects = new ArrayList<Project>();
    for (Element e : getChildList())
      if (e instanceof Project)
        projects.add((Project) e);
    return projects;
  }

  // ---- Folder ----

  public synchronized boolean canAdd(Element element) { return element instanceof Project; }

  public synchronized boolean canRemove(Element element) { return _children.contains(element); }

  public boolean add(Element element)
  {
    // Opening first loads the saved children, so the duplicate check sees them.
    ensureOpen();
    synchronized (this)
    {
      if (!canAdd(element) || _children.contains(element))
        return false;
      _children.add(element);
    }
    // markDirty runs outside the lock, only after a real addition.
    markDirty(true);
    return true;
  }

  public boolean remove(Element element)
  {
    ensureOpen();
    boolean removed;
    synchronized (this)
    {
      removed = _children.remove(element);
      // Removing the active project clears it, even when the element was not in the list.
      if (element == _activeProject)
        _activeProject = null;
    }
    if (removed)
      markDirty(true);
    return removed;
  }

  public synchronized boolean containsChild(Element child) { return _children.contains(child); }

  public synchronized int size() { return _children.size(); }

  /**
   * Unlike add and remove, this does not open the workspace first, and it marks it dirty even when
   * already empty.
   */
  public void removeAll()
  {
    synchronized (this)
    {
      _children.clear();
      _activeProject = null;
    }
    markDirty(true);
  }

  public boolean mayHaveChildren() { return true; }

  public Iterator getChildren()
  {
    ensureOpen();
    return getChildList().iterator();
  }
}
