package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;

/**
 * A set of files of a project, kept in the project's properties: root directories (all files
 * below them that the pattern filters include) and files added one by one. A composite set
 * joins other sets.
 */
public class ContentSet extends HashStructureAdapter
{
  private static final String URL_PATH = "url-path";
  private static final String URLS = "urls";
  private static final String PATTERN_FILTERS = "pattern-filters";

  private final boolean _composite;
  private final List<ContentSet> _contentSets = new ArrayList<ContentSet>();
  private String _key;

  public ContentSet(HashStructure hash, boolean composite)
  {
    super(hash);
    _composite = composite;
  }

  /** The content set of the project under the key. */
  public static ContentSet getInstance(Project project, String key)
  {
    return ProjectContent.getInstance(project).getContentSet(key);
  }

  public String getKey()
  {
    return _key;
  }

  void setKey(String key)
  {
    _key = key;
  }

  public void addContentSet(ContentSet contentSet)
  {
    _contentSets.add(contentSet);
  }

  public List<ContentSet> getContentSets()
  {
    return new ArrayList<ContentSet>(_contentSets);
  }

  /** The root directories of this set (not of joined sets). */
  public URLPath getURLPath()
  {
    URLPath path = new URLPath();
    ListStructure l = _hash.getListStructure(URL_PATH);
    if (l != null)
      for (Object o : l)
        path.add(o instanceof URL ? (URL) o : URLFactory.newURL(o.toString()));
    return path;
  }

  public void addRoot(URL dir)
  {
    if (!getURLPath().contains(dir))
      _hash.getOrCreateListStructure(URL_PATH).add(dir);
  }

  /** The root directories of this set and the joined ones. */
  public URLPath getAllRootDirs()
  {
    URLPath path = getURLPath();
    for (ContentSet cs : _contentSets)
      path.add(cs.getAllRootDirs());
    return path;
  }

  public PatternFilters getPatternFilters()
  {
    return PatternFilters.getInstance(_hash.getOrCreateHashStructure(PATTERN_FILTERS));
  }

  /** The files added one by one. */
  public List<URL> getURLs()
  {
    List<URL> urls = new ArrayList<URL>();
    ListStructure l = _hash.getListStructure(URLS);
    if (l != null)
      for (Object o : l)
        urls.add(o instanceof URL ? (URL) o : URLFactory.newURL(o.toString()));
    for (ContentSet cs : _contentSets)
      urls.addAll(cs.getURLs());
    return urls;
  }

  /** True when the file is in this set: added, or below a root and included by the filters. */
  public boolean contains(URL url)
  {
    for (URL u : getURLs())
      if (URLFileSystem.equals(u, url))
        return true;
    String rel = getURLPath().toRelativePath(url);
    if (rel != null && getPatternFilters().isIncluded(rel))
      return true;
    for (ContentSet cs : _contentSets)
      if (cs.contains(url))
        return true;
    return false;
  }

  /** True when the file is a member of this set already (added, or below a root). */
  public boolean canHaveMember(URL url)
  {
    return url != null && contains(url);
  }

  /** Adds a file; false when it is there already. */
  public boolean add(URL url)
  {
    if (contains(url))
      return false;
    _hash.getOrCreateListStructure(URLS).add(url);
    return true;
  }

  public boolean remove(URL url)
  {
    ListStructure l = _hash.getListStructure(URLS);
    if (l == null)
      return false;
    for (Object o : l)
      if (URLFileSystem.equals(o instanceof URL ? (URL) o : URLFactory.newURL(o.toString()), url))
        return l.remove(o);
    return false;
  }

  /**
   * The files and folders directly in the relative directory under every root, that the
   * filters include; the filter lists may be null.
   */
  public List getFilesAndDirectories(String relativeDir, PatternFilters extraFilters, Object unused)
  {
    List<URL> result = new ArrayList<URL>();
    String dir = relativeDir == null ? "" : relativeDir;
    for (URL root : getAllRootDirs())
    {
      URL d = dir.length() > 0 ? URLFactory.newDirURL(root, dir) : root;
      for (URL u : URLFileSystem.list(d))
      {
        String rel = getAllRootDirs().toRelativePath(u);
        if (rel == null || (getPatternFilters().isIncluded(rel) && (extraFilters == null || extraFilters.isIncluded(rel))))
          result.add(u);
      }
    }
    return result;
  }
}
