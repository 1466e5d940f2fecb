package oracle.ide.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

/**
 * The content sets of a project, each kept under its provider's key in the project's shared
 * properties. The program registers one provider, the project's files.
 */
public class ProjectContent
{
  /** The key of the content set of the project's own files. */
  public static final String PROJECT_CONTENT_KEY = "oracle.ide.model.ProjectContent";

  private static final List<ContentSetProvider> _providers = new CopyOnWriteArrayList<ContentSetProvider>();

  static
  {
    registerContentSetProvider(new ContentSetProvider(PROJECT_CONTENT_KEY, PROJECT_CONTENT_KEY, false));
  }

  private final Project _project;

  private ProjectContent(Project project)
  {
    _project = project;
  }

  public static ProjectContent getInstance(Project project)
  {
    return new ProjectContent(project);
  }

  public static void registerContentSetProvider(ContentSetProvider provider)
  {
    _providers.add(provider);
  }

  public static ContentSetProvider[] getContentSetProviders()
  {
    return _providers.toArray(new ContentSetProvider[_providers.size()]);
  }

  public Project getProject()
  {
    return _project;
  }

  /** The keys of the content sets (a ListStructure, which is also a List). */
  public ListStructure getContentSetList()
  {
    ListStructure keys = ListStructure.newInstance();
    for (ContentSetProvider p : _providers)
      keys.add(p.getKey());
    return keys;
  }

  public ContentSet getContentSet(String key)
  {
    HashStructure hash = _project.getSharedPropertiesOnly().getOrCreateHashStructure(key.replace('/', '.'));
    ContentSet cs = new ContentSet(hash, false);
    cs.setKey(key);
    return cs;
  }

  /** All content sets joined. */
  public ContentSet getAllContents()
  {
    ContentSet all = new ContentSet(HashStructure.newInstance(), true);
    for (ContentSetProvider p : _providers)
      all.addContentSet(getContentSet(p.getKey()));
    return all;
  }

  /** Adds the nodes' files (not folders) to the content set; false when one is a folder. */
  public boolean add(Node[] nodes, String key)
  {
    ContentSet cs = getContentSet(key);
    boolean ok = true;
    for (Node node : nodes)
    {
      if (node.getURL() != null && !URLFileSystem.isDirectoryPath(node.getURL()))
        cs.add(node.getURL());
      else
        ok = false;
    }
    return ok;
  }
}
