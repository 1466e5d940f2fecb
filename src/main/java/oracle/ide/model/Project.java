package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.migration.NodeMigrator;
import oracle.javatools.data.HashStructure;

/**
 * A project (.jpr file): shared properties saved in its file, user properties saved beside
 * them, and transient properties kept in memory. Its content (the files it holds) is kept in
 * the properties by ProjectContent.
 */
public class Project extends HashStructureNode implements DataContainer
{
  private static final String USER_KEY = "user-properties";

  private HashStructure _user = HashStructure.newInstance();
  private final List<Element> _children = new ArrayList<Element>();
  private boolean _copy;

  // the version migration of project files, looked up by the node's class name
  static
  {
    NodeMigrator.registerNodeMigrator(Project.class.getName(), new HashStructureNodeMigrator()
      {
        String getRootQname()
        {
          return "project";
        }
      });
  }

  public Project()
  {
    this(null);
  }

  public Project(URL url)
  {
    super(url);
    getAttributes().set(ElementAttributes.SAVEABLE);
  }

  /** True for the program's default project (see Ide.getDefaultProject). */
  public boolean isDefault()
  {
    return getURL() != null && oracle.ide.net.URLFileSystem.equals(getURL(), oracle.ide.Ide.getDefaultProjectURL());
  }

  public static String getDefaultName()
  {
    return "Project";
  }

  protected String getRootElementName()
  {
    return "project";
  }

  public HashStructure getSharedPropertiesOnly()
  {
    return getProperties();
  }

  public HashStructure getUserPropertiesOnly()
  {
    ensureOpen();
    return _user;
  }


  protected void openImpl() throws IOException
  {
    if (_copy)
      return;
    super.openImpl();
    HashStructure user = getPropertiesDirectly().getHashStructure(USER_KEY);
    if (user != null)
    {
      getPropertiesDirectly().remove(USER_KEY);
      _user = user.copy();
    }
  }

  protected void saveImpl() throws IOException
  {
    HashStructure props = getPropertiesDirectly();
    HashStructure all = props.copy();
    all.put(USER_KEY, _user.copy());
    setProperties(all);
    try
    {
      super.saveImpl();
    }
    finally
    {
      setProperties(props);
    }
  }

  /**
   * Writes the user properties into the project's file, whose shared properties stay as they are
   * on disk; a project whose file is not on disk (erased) is not written back.
   */
  public void saveUserProperties() throws IOException
  {
    if (isNew())
      return;
    HashStructureIO io = new HashStructureIO(NAMESPACE_URI, getRootElementName());
    HashStructure onDisk = HashStructure.newInstance();
    io.open(getURL(), onDisk);
    onDisk.put(USER_KEY, _user.copy());
    io.save(getURL(), onDisk);
  }

  /**
   * A copy of this project with copies of its properties, for editing without touching this one.
   */
  public Object copyTo(Object target)
  {
    Project copy = target instanceof Project ? (Project) target : newProject();
    copy.setURL(getURL());
    copy.setProperties(getProperties().copy());
    copy._user = getUserPropertiesOnly().copy();
    copy.markOpen();
    return copy;
  }

  private Project newProject()
  {
    try
    {
      return getClass().newInstance();
    }
    catch (Exception e)
    {
      return new Project();
    }
  }

  /** Opens a copy whose data is already in place, without reading the file. */
  private void markOpen()
  {
    _copy = true;
    ensureOpen();
  }

  /** Runs a batch of property changes, then marks the project dirty and tells its observers. */
  public void applyBatchChanges(Runnable changes)
  {
    changes.run();
    markDirty(true);
    UpdateMessage.fireStructureChanged(this);
  }

  // ---- Folder: the elements shown under the project ----

  public synchronized boolean canAdd(Element element) { return element != null; }

  public synchronized boolean canRemove(Element element) { return _children.contains(element); }

  public synchronized boolean add(Element element) { return canAdd(element) && !_children.contains(element) && _children.add(element); }

  public synchronized boolean remove(Element element) { return _children.remove(element); }

  public synchronized boolean containsChild(Element child) { return _children.contains(child); }

  public synchronized int size() { return _children.size(); }

  public synchronized void removeAll() { _children.clear(); }

  public boolean mayHaveChildren() { return true; }

  public synchronized Iterator getChildren() { return new ArrayList<Element>(_children).iterator(); }
}
