/*
 * Builds the entries of a project's contents tree: folders for content sets, source roots or
 * merged directory overlays, plus the file nodes beneath them. Impl lists one directory of one
 * content atom lazily and filters its entries, and Group overlays several such levels, merging
 * their files and subdirectories. initChildren picks a layout from context flags. addFlatDirs then
 * either gathers every node of the subtree or flattens folders down to a flat level, runs the
 * registered synchronous and asynchronous filters over the results, and sorts them with static
 * comparators that are shared across calls. Asynchronous filter work runs on a pool of four
 * threads and fires structure-change messages when it completes.
 */
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.concurrent.AsynchronousCallableCompletionService;
import oracle.ide.model.concurrent.CallableResultHandler;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLComparator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.util.Assert;
import oracle.ide.util.CollectionUtil;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilters;
import oracle.ide.util.TriStateBoolean;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.icons.OracleIcons;

/*
 *  Represents the hierarchy of directories and files below a content
 *  set root (or any directory for that matter).  It provides the
 *  information required to display the treeview for a
 *  content set.
 */
public abstract class ContentLevel
{
  /**
   * Context key for the integer depth to which directories are flattened; getFlatLevel reads it
   * only while FLAT_LEVEL_ENABLED is true.
   */
  public static final String FLAT_LEVEL = "flat-level";
  public static final String FLAT_LEVEL_ENABLED = "flat-level-enabled";
  /**
   * Web-content variant of FLAT_LEVEL; getFlatLevel reads it only when FLAT_LEVEL_ENABLED is false
   * and WEBCONTENT_FLAT_LEVEL_ENABLED is true.
   */
  public static final String WEBCONTENT_FLAT_LEVEL =
    "webcontent-flat-level";
  public static final String WEBCONTENT_FLAT_LEVEL_ENABLED =
    "webcontent-flat-level-enabled";

  /**
   * When set, and content set names are not shown, initChildren gives each existing content root
   * its own folder instead of one merged overlay.
   */
  public static final String SHOW_ROOT_DIRS = "show-root-dirs";

  // Context flag selecting sorting by type (icon) instead of by name
  // for the entries of the project contents tree.
  public static final String SORT_BY_TYPE = "sort-by-type";

  /**
   * This is a special content set folder flag. When this flag is set,
   * each content set appears as its own folder in the file tree.
   */
  public static final String SHOW_CONTENT_SET_NAMES = "show-content-set-names";

  /**
   * Gate checked by applyContentLevelFilters; while it is false, no registered filter of either
   * kind runs.
   */
  public static final String ENABLE_CONTENT_LEVEL_FILTERS = "enable-content-level-filters";

  /**
   * Passed to ContentAtom.atomize by initMergedChildren and extractContentLevels.
   */
  public static final String ENABLE_WORKING_SETS = "enable-working-sets";

  /**
   * When true, getDirectories and getDirectoriesAsURLs return empty lists. It is set only on the
   * copies that getFlattenedDirs makes of intermediate levels, because the deeper levels are
   * returned as folders of their own.
   */
  private boolean _skip;

  /**
   * Substring that initProviderContext looks for in a provider key to route its flat-level flag to
   * the web-content variant.
   */
  private static final String WEB_CONTENT_SET_LOCAL_KEY = "webContentSet";

  /**
   * Private, so Impl and Group, which are nested here, are the only subclasses.
   */
  private ContentLevel()
  {
  }

  /**
   * Returns the file URL for the directory which this content level
   * represents. It may be null in the case of a content level representing
   * an overlay of multiple directory trees.
   */
  public abstract URL getDirectoryURL();


  /**
   * Returns the top directory of this content level as a path.
   */
  public URLPath getDirectoryURLPath()
  {
    // Wraps the single directory URL. Group overrides this to gather every overlaid root, because
    // its getDirectoryURL returns only the first one.
    return new URLPath(getDirectoryURL());
  }

  /**
   * Returns the index which this content level represents within the
   * multi-level structure it shares with other content levels. The
   * top level always starts with zero.
   */
  public abstract int getLevel();

  /**
   * URLs of the files directly inside this level, without its subdirectories; getNodes turns them
   * into nodes.
   */
  public abstract List getFiles();

  /**
   * Subdirectory names relative to this level, in the form getContentLevel accepts. The list is
   * empty when this level is a skipping copy made by getFlattenedDirs.
   */
  public final List getDirectories()
  {
    return _skip ? Collections.EMPTY_LIST : getDirectoriesImpl();
  }

  public final List<URL> getDirectoriesAsURLs()
  {
    return _skip ? Collections.EMPTY_LIST : getDirectoriesAsURLsImpl();
  }

  /**
   * Returns a ContentLevel instance representing the subdirectory
   * specified by relPath.
   * @return null if no such content level exists
   */
  public abstract ContentLevel getContentLevel(String relPath);


  /**
   * Appends one node per file URL through NodeFactory.findOrCreate. A URL that throws is printed
   * and skipped, so nodeList can gain fewer entries than getFiles returned.
   */
  public final void getNodes(List nodeList)
  {
    List urls = getFiles();
    Iterator iter = urls.iterator();
    Node node;
    URL url;
    while (iter.hasNext())
    {
      url = (URL)iter.next();
      try
      {
        // An exception here stops only this URL; the loop goes on with the remaining files.
        node = NodeFactory.findOrCreate(url);
        nodeList.add(node);
      }
      // This will happen if the system file entry is not a Node URL.
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public final RelativeDirectoryContextFolder newFolder(Context context)
  {
    return new ContentLevelFolder(this, context);
  }

  /**
   * Appends this level's displayable children. A flat level of zero or less gathers every node of
   * the whole subtree into one list sorted by label. Any other value keeps the direct file nodes
   * and adds folders for subdirectories down to the flat level. Example: at level 0 with flat
   * level 3, folders "a/", "a/b/" and "a/b/c/" appear side by side; the first two are dropped
   * unless they hold a file directly.
   */
  public final void addFlatDirs(Context context, List children)
  {
    int flatLevel = getFlatLevel(context);

    if (flatLevel <= 0)
    {
      ArrayList elementList = new ArrayList();
      getAllNodes(elementList);
      // Filters get an empty subdirectory list in this branch, because no folders are shown when
      // every node is listed flat.
      applyContentLevelFilters(context, elementList, Collections.EMPTY_LIST);

      Collections.sort(elementList, getDisplayableComparator());

      // Drop adjacent duplicates left after sorting.
      Iterator iter = elementList.iterator();
      if (iter.hasNext())
      {
        Object prev = iter.next();
        while (iter.hasNext())
        {
          Object next = iter.next();
          if (next == prev)
          {
            iter.remove();
          }
          prev = next;
        }
      }

      children.addAll(elementList);
    }
    else
    {
      // Synchronized lists, wrapped later in EL and SL, so filters see the same underlying lists
      // that are merged and sorted here.
      List elementList = Collections.synchronizedList(new ArrayList());
      getNodes(elementList);

      List subdirList = Collections.synchronizedList(new ArrayList());
      ArrayList flattenedDirs = getFlattenedDirs(flatLevel);

      Iterator iter = flattenedDirs.iterator();
      ContentLevel nextLevel;
      ContentLevel contentLevel;
      while (iter.hasNext())
      {
        nextLevel = (ContentLevel)iter.next();
        String relPath = nextLevel.getRelPath();
        // A level with an empty relative path would stand for this directory itself, so it gets no
        // folder.
        if (relPath != null && relPath.length() > 0)
        {
          subdirList.add(nextLevel.newFolder(context));
        }
      }
      // Filters run after the folders exist, so they can drop folders (SL allows removal but not
      // addition) and add or remove Element entries.
      applyContentLevelFilters(context, elementList, subdirList);
      iter = subdirList.iterator();
      ContentLevelFolder folder;
      while (iter.hasNext())
      {
        // The cast holds because newFolder builds ContentLevelFolder instances and SL prevents
        // filters from adding anything else.
        folder = (ContentLevelFolder)iter.next();
        contentLevel = folder.getContentLevel();
        // Intermediate folders, those above the flat level, are pruned when they have no file
        // directly inside. Folders at the flat level stay even when empty, because their
        // subdirectories are still shown beneath them.
        if (contentLevel.getLevel() < flatLevel)
        {
          if (!contentLevel.containsFile())
          {
            iter.remove();
          }
        }
      }
      elementList.addAll(subdirList);

      // Sets the shared static default comparator that the package-first comparator falls back to.
      // It must be assigned before the sort below, and the last call's SORT_BY_TYPE value decides
      // it for every later sort.
      _contentLevelDefaultComparator = context.getBoolean(SORT_BY_TYPE)
                                       ? getSortByTypeComparator()
                                       : getChildrenComparator();


      // Ordering: folders before leaves, then ContentLevelFolders before other folders, then among
      // those package-like labels first, then the default comparator just chosen.
      Collections.sort(elementList, getPackageFirstOrElseDefaultComparator());
      children.addAll(elementList);
    }
  }

  /**
   * FLAT_LEVEL_ENABLED takes priority over the web-content flag, and 1 is used when neither is
   * set. With 1, a level-0 directory shows only its immediate subdirectories.
   */
  private static int getFlatLevel(Context context)
  {
    if (context.getBoolean(FLAT_LEVEL_ENABLED))
    {
      return context.getInt(FLAT_LEVEL);
    }
    if (context.getBoolean(WEBCONTENT_FLAT_LEVEL_ENABLED))
    {
      return context.getInt(WEBCONTENT_FLAT_LEVEL);
    }
    return 1;
  }

  /**
   * The label is computed on the first call and cached, so the context passed on that first call
   * decides it.
   */
  final String getShortLabel(Context context)
  {
    ensureShortLabelToolTipInitialized(context);
    return _shortLabel;
  }

  /**
   * Shares the one-time computation with getShortLabel; both values are fixed together.
   */
  final String getToolTip(Context context)
  {
    ensureShortLabelToolTipInitialized(context);
    return _toolTip;
  }

  /**
   * Computes the short label and tool tip once, showing folders as Java
   * packages when requested and the path forms a valid package name.
   */
  private void ensureShortLabelToolTipInitialized(Context context)
  {
    // Once a label exists, whether from here or from setShortLabel, nothing below runs again.
    if (_shortLabel == null)
    {
      boolean isJavaPackage = false;
      String relPathForLabel = getRelPath();
      int flatLevel = getFlatLevel(context);
      // Levels at or above the flat level show their whole relative path, deeper ones only the
      // last segment. Example with flat level 2: level 2 "a/b/" shows "a/b", level 3 "a/b/c/"
      // shows "c".
      boolean isFirstFlatLevel = getLevel() <= flatLevel;
      // The root level is never labelled as a package.
      boolean couldBeJava = getDisplayFoldersAsPackages() && getLevel() > 0;
      // Impl relative paths end with "/" after sanitizing, so trailing slashes are stripped before
      // the path is split or shown.
      while (relPathForLabel.endsWith("/"))
      {
        relPathForLabel =
          relPathForLabel.substring(0, relPathForLabel.length() - 1);
      }
      String toolTip = relPathForLabel;
      String shortLabel;
      if ("".equals(relPathForLabel))
      {
        // The root has no relative path, so it shows its directory's file name.
        URL dirURL = getDirectoryURL();
        shortLabel = URLFileSystem.getFileName(dirURL);
      }
      else if (isFirstFlatLevel)
      {
        shortLabel = relPathForLabel;
      }
      else
      {
        int lastSlash = relPathForLabel.lastIndexOf('/');
        if (lastSlash < 0)
        {
          shortLabel = relPathForLabel;
        }
        else
        {
          shortLabel = relPathForLabel.substring(lastSlash + 1);
        }
      }
      if (couldBeJava)
      {
        // Example: "util/io" becomes "util.io" and is used only if IdeUtil.isPackageIdentifier
        // accepts it; the tooltip is converted the same way.
        String packageName = shortLabel.replace('/', '.');
        if (IdeUtil.isPackageIdentifier(packageName))
        {
          shortLabel = packageName;
          toolTip = toolTip.replace('/', '.');
          isJavaPackage = true;
        }
      }
      // Labels that are not packages use the platform separator, for example "a\b" where the
      // separator is a backslash; the tooltip keeps "/".
      if (!isJavaPackage && '/' != File.separatorChar)
      {
        shortLabel = shortLabel.replace('/', File.separatorChar);
      }
      _shortLabel = shortLabel;
      _toolTip = toolTip;
    }
  }

  /**
   * Replaces the cached label; later calls to the getters will not recompute it.
   */
  final void setShortLabel(String shortLabel)
  {
    _shortLabel = shortLabel;
  }

  /**
   * The package icon depends on the whole relative path in dotted form, not on the short label.
   * Otherwise this falls back to getIcon(), which Impl overrides to return its jar or folder icon.
   */
  final Icon getIcon(Context context)
  {
    if (getDisplayFoldersAsPackages() && getLevel() > 0)
    {
      String path = getPackageFormattedRelPath();
      if (IdeUtil.isPackageIdentifier(path))
      {
        return OracleIcons.getIcon("package.png");
      }
    }
    return getIcon();
  }

  Icon getIcon()
  {
    return getFolderIcon();
  }

  // ==== static methods ====

  public static ContentLevel newInstanceForShowDirs(
    URL url, IntersectedFilters filters, boolean displayFoldersAsPackages)
  {
    // One atom with the given filters, wrapped as a level-0 Impl with empty relative path and
    // display prefix.
    ContentAtom atom = new ContentAtom(url, filters, null);
    atom.setDisplayFoldersAsPackages(displayFoldersAsPackages);
    return new Impl(0, atom, "", "");
  }

  /**
   * Factory method that creates and returns an instance of
   * ContentLevel which represents an overlay of multiple
   * directory trees.
   */
  public static ContentLevel newInstanceForHideDirs(
    ContentSet contentSet, PatternFilters workingSetFilters,
    boolean displayFoldersAsPackages)
  {
    // Atoms come from the content set intersected with the working-set filters. Each gets the
    // package-display flag before Group wraps it as a level-0 Impl.
    ContentAtom[] atoms = ContentAtom.atomize(contentSet, workingSetFilters);
    int n = atoms.length;
    for (int i=0; i<n; i++)
    {
      ContentAtom atom = atoms[i];
      atom.setDisplayFoldersAsPackages(displayFoldersAsPackages);
    }
    return new Group(atoms);
  }



  /**
   * ContentLevels are composed of ContentAtoms. At the time contentlevels
   * are initialized, the working set files are factored into the mix, so
   * ContentAtoms are an abstraction of store a homogenous set of files.
   */
  public static void initChildren(Context context, List children)
  {
    // A null context adds nothing. Otherwise one of three layouts is chosen: a folder per content
    // set, a folder per source root, or one merged overlay.
    if (context != null)
    {
      Project project = context.getProject();
      ProjectContent projectContent = ProjectContent.getInstance(project);

      if (context.getBoolean(SHOW_CONTENT_SET_NAMES))
      {
        initContentSetFolders(projectContent, context, children);
      }
      else
      {
        // Sets the flag on the caller's own context, so later getFlatLevel calls read FLAT_LEVEL
        // and skip the web-content variant.
        context.setBoolean(FLAT_LEVEL_ENABLED, true);
        ContentSet allContents = projectContent.getAllContents();

        if (context.getBoolean(SHOW_ROOT_DIRS))
        {                   
          initSourceRootFolders(allContents, context, children);
        }
        else
        {
          initMergedChildren(allContents, context, children);
        }
      }
    }
  }

  /**
   * Adds a sorted ContentSetFolder for each content set of the project;
   * content sets whose providers share a short label are combined.
   */
  private static void initContentSetFolders(
    ProjectContent projectContent, Context context, List children)
  {
    // shortLabelToProviders maps a label to one provider, or to an ArrayList once a second
    // provider shares that label. keysWithNoRegisteredProvider collects keys that no provider's
    // getKey matched.
    ArrayList contentSetFolders = new ArrayList();
    HashMap shortLabelToProviders = new HashMap();
    ArrayList keysWithNoRegisteredProvider = new ArrayList();

    ListStructure keys = projectContent.getContentSetList();
    Iterator iter = keys.iterator();
    ContentSetProvider[] providers = ProjectContent.getContentSetProviders();
    ContentSetProvider provider;
    String key;
    int n = providers.length;
    // Each matched key continues this labelled loop, so reaching the line after the inner loop
    // means no provider matched. When two providers share a key, only the first counts.
    iterateKeys:
      while (iter.hasNext())
    {
      key = (String)iter.next();
      String curKey;
      for (int i=0; i<n; i++)
      {
        provider = providers[i];
        curKey = provider.getKey();
        if (key.equals(curKey))
        {
          String shortLabel = provider.getShortLabel();
          if (shortLabelToProviders.containsKey(shortLabel))
          {
            Object obj = shortLabelToProviders.get(shortLabel);
            if (obj instanceof ArrayList)
            {
              ArrayList existing = (ArrayList)obj;
              existing.add(provider);
              continue iterateKeys;
            }
            else if (obj instanceof ContentSetProvider)
            {
              ArrayList list = new ArrayList();
              list.add(obj);
              list.add(provider);
              shortLabelToProviders.put(shortLabel, list);
              continue iterateKeys;
            }
            else
            {
              new IllegalStateException("Unexpected object").printStackTrace();
              continue iterateKeys;
            }
          }
          shortLabelToProviders.put(shortLabel, provider);
          continue iterateKeys;
        }
      }
      keysWithNoRegisteredProvider.add(key);
    }
    // HashMap iteration order is unspecified; the sort at the end restores a stable display order.
    Iterator i =
      shortLabelToProviders.entrySet().iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry)i.next();
      String shortLabel = (String)entry.getKey();
      Object obj = entry.getValue();
      // Every folder gets its own context copy, so the per-provider flags set here stay out of
      // other folders and out of the caller's context.
      Context contextCopy = new Context(context);

      if (obj instanceof ArrayList)
      {
        ArrayList list = (ArrayList)obj;
        // Providers that share a label are merged into one composite content set. All their keys
        // are marked on the same context copy, so filters for any of them apply.
        ContentSet compositeContentSet =
          new ContentSet(HashStructure.newInstance(), false);
        Iterator csIter = list.iterator();
        while (csIter.hasNext())
        {
          // Set the context to have the properties of the content set
          // whose provider is found.
          provider = (ContentSetProvider)csIter.next();
          initProviderContext(provider, contextCopy);
          ContentSet cs = projectContent.getContentSet(provider.getKey());
          compositeContentSet.addContentSet(cs);
        }
        addContentSetFolder(compositeContentSet, shortLabel, contentSetFolders,
                            contextCopy);
      }
      else if (obj instanceof ContentSetProvider)
      {
        provider = (ContentSetProvider)obj;
        initProviderContext(provider, contextCopy);
        ContentSet cs = projectContent.getContentSet(provider.getKey());
        addContentSetFolder(cs, shortLabel, contentSetFolders, contextCopy);
      }
      else
      {
        new IllegalStateException("Unexpected object").printStackTrace();
      }
    }

    // Setup the content set keys with no provider registered.
    iter = keysWithNoRegisteredProvider.iterator();
    while (iter.hasNext())
    {                                                                      
      key = (String)iter.next();
      
      // The label will be the last part of the key, enclosed in angle
      // brackets.
      // For example, if the key is
      //    abc/def/ghi/jkl
      // Then the label will be
      //    <jkl>
      int lastSlash = key.lastIndexOf('/');
      int afterLastSlash = lastSlash + 1;
      // A key ending in "/" leaves nothing after the last slash, so the text before that slash is
      // used: "abc/def/" gives "<abc/def>". A key without a slash is used whole.
      String leafName = afterLastSlash < key.length() ? 
        key.substring(afterLastSlash) : key.substring(0, lastSlash);
      String label = "<" + leafName + ">";
      ContentSet contentSet = projectContent.getContentSet(key);
      Context contextCopy = new Context(context);
      // Marks the key in the copy so that filters registered for this content set apply to its
      // folder.
      contextCopy.setBoolean(key, true);
      addContentSetFolder(contentSet, label, contentSetFolders, contextCopy);
    }

    
    // The list of generated ContentSetFolders is sorted before it is
    // added to the children.
    Collections.sort(contentSetFolders, ContentLevel.getContentSetDisplayableComparator());
    children.addAll(contentSetFolders);     
  }

  /**
   * Marks the provider's key as visited and, if the provider enables flat levels, sets the
   * matching flag: the web-content one when the key contains "webContentSet", the general one
   * otherwise. If flat levels are not enabled, the copy keeps whatever flags the caller's context
   * already had.
   */
  private static void initProviderContext(
    ContentSetProvider provider, Context context)
  {
    String key = provider.getKey();
    context.setBoolean(key, true);
    if (provider.isFlatLevelEnabled())
    {
      if (key.contains(WEB_CONTENT_SET_LOCAL_KEY))
      {
        context.setBoolean(WEBCONTENT_FLAT_LEVEL_ENABLED, true);
      }
      else
      {
        context.setBoolean(FLAT_LEVEL_ENABLED, true);
      }
    }
  }
  /**
   * Adds a folder only when some root directory exists and the content set lists at least one
   * top-level entry. It returns after the first existing root whatever the listing shows, so the
   * listing is checked at most once.
   */
  private static void addContentSetFolder(
    ContentSet cs, String shortLabel,
    ArrayList contentSetFolders, Context context)
  {                                       
    URLPath urlPath = cs.getAllRootDirs();
    Iterator iter = urlPath.iterator();
    URL url;
    while (iter.hasNext())
    {
      url = (URL)iter.next();
      if (URLFileSystem.exists(url))
      {                                
        List firstLevel = cs.getFilesAndDirectories("", null, null);
        if (firstLevel.size() > 0)
        {
          // We check to see that there is at least one node under the content
          // set before adding the folder.
          contentSetFolders.add(new ContentSetFolder(cs, shortLabel, context));
        }
        return;
      }
    }
  }

  /**
   * Creates a ContentLevel folder for each existing content root of the
   * specified content set and adds it to the children. Content levels for
   * the project directory itself are not added as a folder; their
   * contents are added directly after the other folders.
   */
  static void initSourceRootFolders(
    ContentSet contentSet, Context context, List children)
  {
    // Levels come grouped by content root, one level for each existing root.
    ContentLevel[] levels = extractContentLevels(contentSet, context);

    // The content level for the project directory is kept aside so that
    // its contents can be added after the other folders.
    ContentLevel projectContentLevel = null;
    int n = levels.length;
    URL projectURL = context.getProject().getURL();
    URL projectDirURL = URLFileSystem.getParent(projectURL);
    for (int i=0; i<n; i++)
    {
      ContentLevel level = levels[i];
      // The project file's parent is the project directory; the level rooted there is not shown as
      // a folder of its own.
      if (URLFileSystem.equals(projectDirURL, level.getDirectoryURL()))
      {
        projectContentLevel = level;
      }
      else
      {
        children.add(level.newFolder(context));
      }
    }
    if (projectContentLevel != null)
    {
      // The project directory's contents are added flattened after all the other root folders.
      projectContentLevel.addFlatDirs(context, children);
    }
  }

  /**
   * Merges all the entries in the supplied contentSet as a
   * single overlay of directories. This can flatten the intermediate
   * tree structure.
   */
  static void initMergedChildren(
    ContentSet contentSet, Context context, List children)
  {
    // One Group overlays all atoms, so directories with the same relative path under different
    // roots merge into a single folder.
    Project project = context.getProject();
    Workspace workspace = context.getWorkspace();
    boolean enableWorkingSets = context.getBoolean(ENABLE_WORKING_SETS);
    ContentAtom[] atoms =
      ContentAtom.atomize(contentSet, project, workspace, enableWorkingSets);
    ContentLevel contentLevel = new Group(atoms);
    contentLevel.addFlatDirs(context, children);
  }

  // Groups the content atoms by their content root URLs and
  // generates a ContentLevel for each of these groups.
  private static ContentLevel[] extractContentLevels(
    ContentSet contentSet, Context context)
  {
    // Atoms are grouped by content root URL, and each group becomes a level-0 Group.
    Project project = context.getProject();
    Workspace workspace = context.getWorkspace();
    boolean enableWorkingSets = context.getBoolean(ENABLE_WORKING_SETS);
    ContentAtom[] contentAtoms =
      ContentAtom.atomize(contentSet, project, workspace, enableWorkingSets);

    HashMap rootToAtoms = new HashMap();
    ArrayList keys = new ArrayList();
    ContentAtom atom;
    URL url;
    int n = contentAtoms.length;
    for (int i=0; i<n; i++)
    {
      atom = contentAtoms[i];
      url = atom.getContentRoot();
      // Skip it if it's not there.
      if (URLFileSystem.exists(url))
      {
        put(rootToAtoms, keys, url, atom);
      }
    }
    // keys holds the roots in order of first appearance, which fixes the order of the returned
    // levels; the HashMap order would not be stable.
    n = keys.size();
    ContentLevel[] levels = new ContentLevel[n];
    ArrayList atomsList;
    ContentAtom[] atoms;
    for (int i=0; i<n; i++)
    {
      url = (URL)keys.get(i);
      atomsList = (ArrayList)rootToAtoms.get(url);
      atoms = (ContentAtom[])
        atomsList.toArray(new ContentAtom[atomsList.size()]);
      levels[i] = new Group(atoms);
    }
    return levels;
  }

  /**
   * Created on first use. _contentLevelDefaultComparator starts as the children comparator and is
   * replaced by each addFlatDirs call on its flattening path.
   */
  private static Comparator _packageFirstOrElseDefaultComparator = null;
  private static Comparator _contentLevelDefaultComparator
      = getChildrenComparator();

  /**
   * Per-instance cache filled by ensureShortLabelToolTipInitialized.
   */
  private String _shortLabel;
  private String _toolTip;


  /**
   * Nulls sort first. Non-null entries are cast to Element, which holds because EL stops filters
   * from adding anything else. Example: for two ContentLevelFolders labelled "util.io" and
   * "my-dir", "util.io" comes first because only it is a package identifier, whatever the alphabet
   * says.
   */
  private static final Comparator getPackageFirstOrElseDefaultComparator()
  {
    if (_packageFirstOrElseDefaultComparator == null)
    {
      _packageFirstOrElseDefaultComparator = new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          if (o1 == o2)
          {
            return 0;
          }
          if (o1 == null)
          {
            return -1;
          }
          if (o2 == null)
          {
            return 1;
          }
          Element e1 = (Element)o1;
          Element e2 = (Element)o2;
          int byFolder = sortFolderBeforeLeaf(e1, e2);
          if (byFolder != 0)
          {
            return byFolder;
          }
          else if (e1 instanceof ContentLevelFolder
                   && !(e2 instanceof ContentLevelFolder)
                  )
          {
            return -1;
          }
          else if (!(e1 instanceof ContentLevelFolder)
                   && e2 instanceof ContentLevelFolder
                  )
          {
            return 1;
          }
          else if ((e1 instanceof ContentLevelFolder) 
                   && (e2 instanceof ContentLevelFolder))
          {
            int sortPackageResult = sortPackageOrNot(e1, e2);
            if (sortPackageResult != 0)
            {
              return sortPackageResult;
            }
          }
          return _contentLevelDefaultComparator.compare(o1, o2);
        }
      };
    }
    return _packageFirstOrElseDefaultComparator;
  }

  // If both are Packages or both are not Packages,
  // return 0. This will allow sort to go to prior condition.
  // Returns -1 if first is a package and second is not.
  // Returns 1 if first is not a package and second is a package.
  private static int sortPackageOrNot(Element e1, Element e2)
  {
    if (IdeUtil.isPackageIdentifier(e1.getShortLabel()))
    {
      return IdeUtil.isPackageIdentifier(e2.getShortLabel()) ? 0 : -1;
    }
    else
    {
      if (IdeUtil.isPackageIdentifier(e2.getShortLabel()))
      {
        return 1;
      }
      else
      {
        return 0;
      }
    }
  }


  private static Comparator _displayableComparator;
  private static Comparator _sortByTypeComparator;
  private static Comparator _contentSetDisplayableComparator;
  /**
   * Compares labels with a Collator for the default locale. Non-Displayable objects are compared
   * by toString, and null by "<null>".
   */
  public static final Comparator getDisplayableComparator()
  {
    if (_displayableComparator == null)
    {
      _displayableComparator = new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          String n1 = getShortLabel(o1);
          String n2 = getShortLabel(o2);
          return _collator.compare(n1, n2);
        }

        // Each comparator keeps the Collator it was created with.
        private final Collator _collator = Collator.getInstance();
      };
    }
    return _displayableComparator;
  }

  /**
   *  Return -1 if e1 is a folder and e2 is not,
   *         +1 if e2 is a folder and e1 is not,
   *         0 if e1 and e2 are both folders or are both not folders.
   */
  private static int sortFolderBeforeLeaf(Element e1, Element e2)
  {
    if (ContentLevel.isFolder(e1))
    {
      return ContentLevel.isFolder(e2) ? 0 : -1;
    }
    return isFolder(e2) ? 1 : 0;
  }

  private static boolean isFolder(Element elem)
  {
    if (elem != null && elem.mayHaveChildren())
    {
      return true;
    }
    return false;
  }

  /**
   * Folders first, then by the icon's string form, so items with the same icon group together,
   * then by label.
   */
  private static final Comparator getSortByTypeComparator()
  {
    if (_sortByTypeComparator == null)
    {
      _sortByTypeComparator = new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          Element e1 = (Element)o1;
          Element e2 = (Element)o2;
          int byFolder = sortFolderBeforeLeaf(e1, e2);
          if (byFolder != 0)
          {
            return byFolder;
          }
          int comp = sortByIcon(e1, e2);
          if (comp == 0)
          {
            comp = sortByShortLabel(e1, e2);
          }
          return comp;
        }
      };
    }
    return _sortByTypeComparator;
  }

  private static int sortByIcon(Element e1, Element e2)
  {
    String s1 = getIconString(e1);
    String s2 = getIconString(e2);
    // A new Collator is fetched on every comparison.
    return Collator.getInstance().compare(s1, s2);
  }

  private static int sortByShortLabel(Element e1, Element e2)
  {
    String s1 = getShortLabel(e1);
    String s2 = getShortLabel(e2);
    return Collator.getInstance().compare(s1, s2);
  }

  /**
   * Null elements and elements without an icon both yield "<null>", so they sort together.
   */
  private static String getIconString(Element elem)
  {
    if (elem != null)
    {
      Icon icon = elem.getIcon();
      if (icon != null)
      {
        return icon.toString();
      }
    }
    return "<null>";
  }

  /**
   * A Displayable whose label is null is reported through Assert.print and then compared as
   * "<null>".
   */
  private static String getShortLabel(Object o)
  {
    if (o != null)
    {
      if (o instanceof Displayable)
      {
        String label = ((Displayable)o).getShortLabel();
        if (label != null)
        {
          return label;
        }
        else
        {
          Assert.print(o.getClass().getName() +
                       " getShortLabel() must not return null");
        }
      }
      else
      {
        return o.toString();
      }
    }
    return "<null>";
  }


  /**
   * Labels starting with "<", made by initContentSetFolders for keys without a provider, sort
   * after provider labels. Among themselves they compare without the leading "<". Example: a
   * provider label "Sources" comes before "<jkl>".
   */
  public static final Comparator getContentSetDisplayableComparator()
  {
    if (_contentSetDisplayableComparator == null)
    {
      _contentSetDisplayableComparator = new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          if (o1 == o2)
          {
            return 0;
          }
          if (o1 == null)
          {
            return -1;
          }
          if (o2 == null)
          {
            return 1;
          }

          String label1 = getShortLabel(o1);
          String label2 = getShortLabel(o2);

          // We check to see if the label1 or label2 starts with '<'.
          // That is done as a shortcut that works because of the way
          // the label is constructed in the initContentSetFolders() method.
          // Such labels are sorted AFTER any labels that come from a
          // ContentSetProvider's short label.
          if (label1.startsWith("<"))
          {
            if (label2.startsWith("<"))
            {
              // We need to remove the '<' from the label so the
              // comparison will doing standard alphabetical ordering
              // based on the key.
              String key1 = label1.substring(1);
              String key2 = label2.substring(1);
              return _collator.compare(key1, key2);
            }
            else
            {
              return 1;
            }
          }
          else
          {
            if (label2.startsWith("<"))
            {
              return -1;
            }
            else
            {
              return _collator.compare(label1, label2);
            }
          }
        }

        // Any instance of this anonymous class counts as equal; only one instance is ever stored
        // in the field.
        public boolean equals(Object o)
        {
          return o != null && getClass() == o.getClass();
        }
        private final Collator _collator = Collator.getInstance();
      };
    }
    return _contentSetDisplayableComparator;
  }

  /**
   * A <code>ContentLevelFilters</code> instance can be added to this class
   * and remain "active" (i.e., accept filtering requests) until it is invoked
   * with a <code>remove<code> call using that instance as an argument.
   */
  private static final CopyOnWriteArrayList<ContentLevelFilter> _filters =
    new CopyOnWriteArrayList<ContentLevelFilter>();
  
  /**
   * A <code>AsynchronousContentLevelFilters</code> instance can be added to this
   * class and remain "active" (i.e., accept filtering requests) until it is 
   * invoked with a <code>remove<code> call using that instance as an argument.
   */
  private static final CopyOnWriteArrayList<AsynchronousContentLevelFilter>
  _asyncFilters =
    new CopyOnWriteArrayList<AsynchronousContentLevelFilter>();


  /**
   * Holder for the completion service, which is built on first use.
   */
  private static class AsynchronousCallableCompletionServiceSingleton
  {
    private static 
    AsynchronousCallableCompletionService<List<Subject>> 
        instance             =  null;

    static AsynchronousCallableCompletionService getInstance()
    {
      if (instance == null)
      {
        // Four fixed threads run submitted handlers, and each result goes to
        // callableResultHandler.
        instance =
           new AsynchronousCallableCompletionService<List<Subject>> 
               (Executors.newFixedThreadPool(4), callableResultHandler);
      }

      return instance;
    }
  }
  

  /**
   * Implementation of the {@link CallableResultHandler} class to get notified
   * about the completion of update requests.
   */
  private static final CallableResultHandler<List<Subject>> callableResultHandler =
      new CallableResultHandler<List<Subject>>() 
      {         
        // A handler that failed is printed, and no structure-change message is fired for it.
        public void onException(ExecutionException executionException)
        {
          executionException.printStackTrace();
        }

        /**
         * Fires a structure change {@link UpdateMessage} for each
         * {@link Subject} object in the list
         */
        public void onCompletion(List<Subject> listOfUpdatedSubjects)
        {
          // Checked only when assertions are enabled.
          assert(listOfUpdatedSubjects != null);
          
          // Holds the list's monitor while iterating, so code that locks the same list cannot
          // change it mid-loop.
          synchronized(listOfUpdatedSubjects)
          {
            for (Subject subject : listOfUpdatedSubjects)
            {
              UpdateMessage.fireStructureChanged(subject);
            }
          }
        }        
      };
  
  /**
   * Null is ignored, and adding a filter that is already registered changes nothing because of
   * addIfAbsent.
   */
  public static void addContentLevelFilter(ContentLevelFilter filter)
  {
    if (filter != null)
      _filters.addIfAbsent(filter);
  }
  
  public static void removeContentLevelFilter(ContentLevelFilter filter)
  {
    if (filter != null)
      _filters.remove(filter);
  }

 
  /**
   * Same rules as addContentLevelFilter, for the list of asynchronous filters.
   */
  public static void addAsynchronousContentLevelFilter
    (AsynchronousContentLevelFilter asyncFilter)
  {
    if (asyncFilter != null)
      _asyncFilters.addIfAbsent(asyncFilter);
  }
  
  public static void removeAsynchronousContentLevelFilter
    (AsynchronousContentLevelFilter asyncFilter)
  {
    if (asyncFilter != null)
      _asyncFilters.remove(asyncFilter);
  }


  /**
   * Runs every applicable synchronous filter, then every asynchronous one, over the same EL and SL
   * wrappers, so each filter sees the previous filters' changes. For a Group, srcRoots holds all
   * its overlaid roots.
   */
  private void applyContentLevelFilters(Context context, List elementList, List subdirList)
  {
    if (context.getBoolean(ContentLevel.ENABLE_CONTENT_LEVEL_FILTERS))
    {
      URLPath srcRoots = getDirectoryURLPath();
      String dirRelPath = getRelPath();
      // EL rejects anything that is not an Element, and SL rejects additions, so filters can only
      // reshape the lists within those limits.
      List elementListWrapper = new EL(elementList);
      List subdirListWrapper = new SL(subdirList);
  
      for (ContentLevelFilter filter : _filters)
      {
        // A filter runs only if the context marks at least one of its content set keys.
        if (filterAppliesToContext(filter, context))
        {
          try
          {
            // The time spent is logged in nanoseconds under the filter's class name. An exception
            // is printed and the next filter still runs.
            long startTime = System.nanoTime();
            filter.updateDir(srcRoots, dirRelPath, elementListWrapper, subdirListWrapper, context);
            long endTime = System.nanoTime();
            PerformanceLogger.get().log("ContentLevelFilter.updateDir", filter.getClass().getName(), endTime - startTime);
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
        }
      }
  
      for (AsynchronousContentLevelFilter filter : _asyncFilters)
      {
        // An asynchronous filter is passed to filterAppliesToContext, which takes a
        // ContentLevelFilter, so it must be one too.
        if (filterAppliesToContext(filter, context))
        {
          try
          {
            long startTime = System.nanoTime();
            // The filter updates the directory synchronously first; any
            // further work is handed out as a request handler below.
            filter.updateDir
              (
                srcRoots,
                dirRelPath, 
                elementListWrapper,
                subdirListWrapper, 
                context
              );
            
            Callable<List<Subject>> updateDirHandler =
              filter.getUpdateDirRequestHandler();
            
            // A null handler means the filter has no background work; nothing is submitted and the
            // filter is not notified.
            if (updateDirHandler != null)
            {
              AsynchronousCallableCompletionServiceSingleton.getInstance()
                .submit(updateDirHandler);
              
              // Called only after the handler is queued, with the same element wrapper the filter
              // updated above.
              filter.postUpdateDirRequestHandlerSubmitted
                (
                  srcRoots,
                  dirRelPath, 
                  elementListWrapper
                );
            }
  
            // The logged time covers the synchronous update and the submission, not the background
            // work.
            long endTime = System.nanoTime();
            PerformanceLogger.get().log("AsynchronousContentLevelFilter.updateDir", filter.getClass().getName(), endTime - startTime);
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
  }

  
  /**
   * Returns true if at least one of the keys represented by the <code>filter<code>
   * has been visited by the {@code context}, i.e. we are not necessarily
   * looking for perfect match of the two sets.
   */
  private static boolean filterAppliesToContext(
    ContentLevelFilter filter, Context context)
  {
    // A filter with no keys never applies.
    String[] csKeys = filter.getContentSetKeys();
    for (int i=0, n=csKeys.length; i<n; ++i)
    {
      if (context.getBoolean(csKeys[i]))
      {
        return true;
      }
    }
    return false;
  }

  /** 
   * Returns the relative path with a trailing slash removed and the
   * slashes replaced by dots.
   */
  private String getPackageFormattedRelPath()
  {
    // Example: "util/io/" becomes "util.io". replaceAll treats "/" as a regular expression that
    // matches only the literal slash.
    String relPath = getRelPath();
    if (relPath != null)
    {
      if (relPath.endsWith("/"))
      {
        relPath = relPath.substring(0, relPath.length()-1);
      }
      relPath = relPath.replaceAll("/",".");
    }
    return relPath;
  }  

  /**
   * Depth-first: this level's file nodes come first, then each subdirectory's nodes recursively. A
   * skipping copy contributes no subdirectories.
   */
  private void getAllNodes(ArrayList children)
  {
    getNodes(children);
    List subdirs = getDirectories();
    Iterator iter = subdirs.iterator();
    String subdir;
    ContentLevel nextLevel;
    while (iter.hasNext())
    {
      subdir = iter.next().toString();
      nextLevel = getContentLevel(subdir);
      if (nextLevel != null)
      {
        nextLevel.getAllNodes(children);
      }
    }
  }  

  /**
   * Walks the directory tree level by level from this level. It returns non-skipping levels for
   * the last depth and skipping copies for every depth above it.
   */
  private ArrayList getFlattenedDirs(int flatLevel)
  {
    int levelNum = getLevel();
    // Example: level 0 with flat level 3 gives gotoDepth 2, so three depths are visited. A level
    // at or below the flat level gets 0, which means only its immediate subdirectories.
    int gotoDepth = levelNum >= flatLevel ? 0 : (flatLevel - levelNum - 1);
    // The ContentLevel stored in the ArrayList copiesToReturn are
    // copies of the original ContentLevel entries that were encountered
    // when walking the directory tree (ie. level by level traversal).
    // Intermediate levels are returned as copies that skip their
    // directories, while the originals are walked further.
    ArrayList copiesToReturn = new ArrayList();
    ArrayList curLevels = new ArrayList();
    curLevels.add(this);
    ArrayList nextLevels = new ArrayList();
    List dirs;
    Iterator iter;
    Object nextDirObj;
    ContentLevel curContentLevel;
    // The walk also stops early once no deeper levels remain.
    for (int i=0; (curLevels.size() > 0) && i <= gotoDepth; i++)
    {
      iter = curLevels.iterator();
      boolean isLastLevel = i == gotoDepth;
      while (iter.hasNext())
      {
        curContentLevel = (ContentLevel)iter.next();
        dirs = curContentLevel.getDirectories();
        Iterator dirIter = dirs.iterator();
        while (dirIter.hasNext())
        {
          nextDirObj = dirIter.next();
          if (nextDirObj != null)
          {
            String nextDir = nextDirObj.toString();
            ContentLevel nextLevel = curContentLevel.getContentLevel(nextDir);
            if (nextLevel != null)
            {
              if (isLastLevel)
              {
                copiesToReturn.add(nextLevel);
              }
              else
              {
                // getContentLevel builds a new instance on each call in both Impl and Group, so
                // marking this copy to skip leaves nextLevel, which is walked further, intact.
                ContentLevel copyOfNextLevel =
                  curContentLevel.getContentLevel(nextDir);
                copyOfNextLevel.setSkipDirectories(true);
                copiesToReturn.add(copyOfNextLevel);
                nextLevels.add(nextLevel);
              }
            }
          }
        }
      }
      curLevels.clear();
      curLevels.addAll(nextLevels);
      nextLevels.clear();
    }

    return copiesToReturn;
  }

  private static Comparator _childrenComparator;
  /**
   * ContentSetFolders sort after everything else and by label among themselves. Other entries put
   * folders before leaves, then sort by label.
   */
  private static Comparator getChildrenComparator()
  {
    if (_childrenComparator == null)
    {
      _childrenComparator =
        new Comparator()
        {
          private Comparator _displayableComparator =
              ContentLevel.getDisplayableComparator();

          public int compare(Object o1, Object o2)
          {
            if (o1 == o2)
            {
              return 0;
            }
            if (o1 == null)
            {
              return -1;
            }
            if (o2 == null)
            {
              return 1;
            }
            if (o1 instanceof ContentSetFolder)
            {
              if (o2 instanceof ContentSetFolder)
              {
                return _displayableComparator.compare(o1, o2);
              }
              else
              {
                return 1;
              }
            }
            else
            {
              if (o2 instanceof ContentSetFolder)
              {
                return -1;
              }
            }

            Element e1 = (Element)o1;
            Element e2 = (Element)o2;
            int byFolder = sortFolderBeforeLeaf(e1, e2);
            if (byFolder != 0)
            {
              return byFolder;
            }

            return _displayableComparator.compare(o1, o2);
          }
        };
    }
    return _childrenComparator;
  }

  private void setSkipDirectories(boolean skip)
  {
    _skip = skip;
  }

  /**
   * Builds a level-0 Group from the content set's atoms under the given filters.
   */
  public static ContentLevel newInstance(ContentSet contentSet,
                                         IntersectedFilters filters)
  {
    ContentAtom[] atoms = ContentAtom.atomize(contentSet, filters);
    return new Group(atoms);
  }

  static Icon getFolderIcon()
  {
    return OracleIcons.getIcon("folder.png"); 
  }

  /**
   * Used by Impl for a level that is the top of a jar.
   */
  private static Icon getJarIcon()
  {
    return OracleIcons.getIcon("archivefile.png");
  }


/**
 * Package-private hooks. containsFile checks only files directly inside, prepareRefresh drops
 * cached listings, and getContentSetKeys appends distinct keys.
 */
abstract boolean containsFile();
abstract boolean getDisplayFoldersAsPackages();
abstract List getDirectoriesImpl();
abstract List<URL> getDirectoriesAsURLsImpl();
abstract public String getRelPath();
abstract void prepareRefresh();
abstract void getContentSetKeys(ArrayList keys);


  /**
   * One directory of one content atom. Its listing is read lazily and cached until prepareRefresh
   * clears it.
   */
  private static final class Impl extends ContentLevel
  {
    private Impl(int level, ContentAtom atom, String relPath,
                 String relPathDisplayPrefix
                )
    {
      super();
      _level = level;
      _atom = atom;
      _relPath = sanitizeRelPath(relPath);
      _relPathDisplayPrefix = relPathDisplayPrefix;

      // An empty relative path on a jar URL whose entry is empty means this level is the jar's
      // root.
      if ("".equals(_relPath) &&
           JarUtil.isJarURL(_atom.getContentRoot()) &&
          "".equals(JarUtil.getJarEntry(_atom.getContentRoot())))
      {
        // It is a top-level jar file, so use a jar icon.
        _icon = getJarIcon();
      }
      else
      {
        _icon = getFolderIcon();
      }
    }

    public URL getDirectoryURL()
    {
      return _atom.getContentRoot();
    }

    /**
     * getContentLevel builds child paths from _relPath alone and passes the prefix on unchanged,
     * so the prefix appears once, at the front.
     */
    public String getRelPath()
    {
      // The display prefix, if any, is prepended to the relative path.
      if ("".equals(_relPathDisplayPrefix))
      {
        return _relPath;
      }
      else
      {
        return _relPathDisplayPrefix + _relPath;
      }
    }

    /**
     * Null keys are skipped, and contains stops a key from being added twice.
     */
    void getContentSetKeys(ArrayList keys)
    {
      String key = _atom._contentSetKey;
      if (key != null && !keys.contains(key))
      {
        keys.add(key);
      }
    }

    public int getLevel()
    {
      return _level;
    }

    Icon getIcon()
    {
      return _icon;
    }

    boolean getDisplayFoldersAsPackages()
    {
      return _atom.getDisplayFoldersAsPackages();
    }

    /**
     * An unmodifiable view over the cached array, which is filled on first use.
     */
    public List getFiles()
    {
      maybeGetFilesAndDirectories();
      return Collections.unmodifiableList(Arrays.asList(_files));
    }

    /**
     * Relative names are computed once against _dir, which maybeGetFilesAndDirectories sets, so
     * the listing must run before the loop. The same list is returned until prepareRefresh.
     */
    List getDirectoriesImpl()
    {
      if (_cachedDirsList == null)
      {
        maybeGetFilesAndDirectories();
        int n = _dirs.length;
        String[] dirs = new String[n];
        URL dir;
        for (int i=0; i<n; i++)
        {
          dir = _dirs[i];
          dirs[i] = URLFileSystem.toRelativeSpec(dir, _dir, true);
        }
        _cachedDirsList = Arrays.asList(dirs);
      }
      return _cachedDirsList;
    }

    List<URL> getDirectoriesAsURLsImpl()
    {
      maybeGetFilesAndDirectories();
      return Collections.unmodifiableList(Arrays.asList(_dirs));
    }

    /**
     * The next call to any accessor lists the directory again.
     */
    void prepareRefresh()
    {
      _files = null;
      _dirs = null;
      _cachedDirsList = null;
    }

    boolean containsFile()
    {
      maybeGetFilesAndDirectories();
      return _files.length > 0;
    }

    /**
     * Accepts only one of the exact strings from getDirectories, so a skipping copy returns null
     * for every path. The child is a new Impl one level deeper that shares the atom and prefix,
     * and its path is re-sanitised to end with "/".
     */
    public ContentLevel getContentLevel(String relPath)
    {

      List dirs = getDirectories();    
      if (!dirs.contains(relPath))
      {
        return null;
      }      
      String newRelPath = _relPath + relPath;

      return new Impl(_level+1, _atom, newRelPath, _relPathDisplayPrefix);
    }

    /**
     * null or "" become ""; "a" becomes "a/", and "a/" is unchanged.
     */
    private static String sanitizeRelPath(String relPath)
    {
      if (relPath == null || relPath.equals(""))
      {
        return "";
      }
      if (relPath.endsWith("/"))
      {
        return relPath;
      }
      return relPath + "/";
    }

    /**
     * Paths are made relative to the content root, not to this directory, before the filters see
     * them. A null listing leaves both arrays empty.
     */
    private void maybeGetFilesAndDirectories()
    {
      if (_files == null)
      {
        ArrayList files = new ArrayList();
        ArrayList dirs = new ArrayList();

        _dir = URLFactory.newDirURL(_atom.getContentRoot(), _relPath);

        URL[] urls = URLFileSystem.list(_dir);
        if (urls != null)
        {
          int n = urls.length;
          URL url;
          for (int i=0; i<n; i++)
          {
            url = urls[i];
            String relSpec = URLFileSystem.toRelativeSpec(
              url, _atom.getContentRoot(), true);
            // Fall back to comparing the paths when no relative spec
            // could be computed.
            if (relSpec == null)
            {
              // Used when URLFileSystem.toRelativeSpec gives null; it can still return null.
              relSpec = relativeURL(url, _atom.getContentRoot());
            }
            if (URLFileSystem.isDirectoryPath(url))
            {
              // Directory path
              TriStateBoolean tsb =
                _atom.getFilters().inferFromFilters(relSpec);
              // A directory is dropped only when the filters definitely exclude it; undecided
              // results keep it. A file needs isIncluded to be true.
              if (tsb.isTrue() || tsb.isTriState())
              {
                dirs.add(url);
              }
            }
            else
            {
              if (_atom.getFilters().isIncluded(relSpec))
              {
                files.add(url);
              }
            }
          }
        }
        _files = toArray(files);
        _dirs = toArray(dirs);
      }
    }

    private static URL[] toArray(ArrayList list)
    {
      return (URL[])list.toArray(new URL[list.size()]);
    }

    /**
     * Example: base path "/p/src/" and URL path "/p/src/a/B.java" give "a/B.java". If the base
     * path does not start the URL path, the result is null.
     */
    private static String relativeURL(URL url, URL base)
    {
      String urlPath = url.getPath();
      String basePath = base.getPath();
      int indexOfBase = urlPath.indexOf(basePath);
      if (indexOfBase == 0)
      {
        return urlPath.substring(basePath.length());
      }
      return null;
    }

    private final int _level;
    private final ContentAtom _atom;
    private final String _relPath;
    private final String _relPathDisplayPrefix;
    private final Icon _icon;
    private URL _dir;
    private URL[] _files;
    private URL[] _dirs;
    private List _cachedDirsList;
  }

  /** ------------------------------------------
   * Group
   * This class will be used by ContentLevel to form overlay trees
   * ------------------------------------------
   */
  private static int debugLevel = Integer.getInteger("Project.debug.level", 0);

  /**
   * Overlays several levels that share one relative path, such as the same subdirectory under
   * different roots.
   */
  private static final class Group extends ContentLevel
  {
    private Group(ContentAtom[] atoms)
    {
      super();
      _level = 0;
      ArrayList levels = new ArrayList();
      if (atoms == null || atoms.length == 0)
      {
        // With no atoms, the group is empty: getDirectoryURL returns null, getRelPath returns "",
        // and no files are listed. The trace prints only when the system property
        // Project.debug.level is 1 or more.
        if (debugLevel >= 1)
        {
          new IllegalArgumentException("no contents specified").
            printStackTrace();
        }
      }
      else
      {
        int numAtoms = atoms.length;
        ContentAtom atom;
        for (int i=0; i<numAtoms; i++)
        {
          atom = atoms[i];
          levels.add(new Impl(0, atom, "", ""));
        }
      }
      _levels = (ContentLevel[])
        levels.toArray(new ContentLevel[levels.size()]);
    }

    private Group(int level, ContentLevel[] levels)
    {
      super();
      _level = level;
      _levels = levels;
    }

    /**
     * Only the first overlaid level's directory is returned; getDirectoryURLPath gives all of
     * them.
     */
    public URL getDirectoryURL()
    {
      return _levels.length > 0
             ? _levels[0].getDirectoryURL()
             : null;
    }

    /**
     * A level with no single URL, such as a nested Group with no levels, contributes its own path
     * list instead.
     */
    public URLPath getDirectoryURLPath()
    {
      URLPath urlPath = new URLPath();
      int n = _levels.length;
      URL url;
      URLPath subDirs;
      for (int i=0; i<n; i++)
      {
        ContentLevel level = _levels[i];
        url = level.getDirectoryURL();
        if (url != null)
        {
          urlPath.add(url);
        }
        else
        {
          subDirs = level.getDirectoryURLPath();
          urlPath.add(subDirs);
        }
      }
      return urlPath;
    }

    /**
     * This method makes the assumption that the groups which are part
     * of this overlay will have the same relative paths.
     */
    public String getRelPath()
    {
      // Uses the first level's path; the levels of a group are expected to share it.
      return _levels.length > 0
             ? _levels[0].getRelPath()
             : "";
    }

    void getContentSetKeys(ArrayList keys)
    {
      int n = _levels.length;
      ContentLevel level;
      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        level.getContentSetKeys(keys);
      }
    }

    public int getLevel()
    {
      return _level;
    }

    /**
     * True as soon as any overlaid level shows folders as packages.
     */
    boolean getDisplayFoldersAsPackages()
    {
      int n = _levels.length;
      ContentLevel level;
      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        if (level.getDisplayFoldersAsPackages())
        {
          return true;
        }
      }
      return false;
    }


    /**
     * Returns a new list each call. Duplicates across roots are removed with the URL comparator,
     * so the same URL reached through two atoms appears once.
     */
    public List getFiles()
    {
      ArrayList files = new ArrayList();
      int n = _levels.length;
      ContentLevel level;
      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        files.addAll(level.getFiles());
      }
      CollectionUtil.sortListAndEliminateDuplicates(files, _urlComparator);
      return files;
    }

    /**
     * Unions the relative names, so "util/" under two roots appears once; no comparator is passed.
     */
    List getDirectoriesImpl()
    {
      ArrayList dirs = new ArrayList();
      int n = _levels.length;
      ContentLevel level;
      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        dirs.addAll(level.getDirectories());
      }
      CollectionUtil.sortListAndEliminateDuplicates(dirs, null);
      return dirs;
    }

    List<URL> getDirectoriesAsURLsImpl()
    {
      ArrayList<URL> dirs = new ArrayList<URL>();
      int n = _levels.length;
      ContentLevel level;
      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        dirs.addAll(level.getDirectoriesAsURLs());
      }
      CollectionUtil.sortListAndEliminateDuplicates(dirs, _urlComparator);
      return dirs;
    }

    void prepareRefresh()
    {
      int n = _levels.length;
      ContentLevel level;
      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        level.prepareRefresh();
      }
    }

    boolean containsFile()
    {
      int n = _levels.length;
      ContentLevel level;
      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        if (level.containsFile())
        {
          return true;
        }
      }
      return false;
    }

    /**
     * Every level that has relPath contributes its child. Example: if two roots both have "util/",
     * the result is a Group of two levels at _level + 1. If none has it, the result is null.
     */
    public ContentLevel getContentLevel(String relPath)
    {
      ArrayList levelsList = new ArrayList();

      int n = _levels.length;
      ContentLevel level;
      ContentLevel nextLevel;

      for (int i=0; i<n; i++)
      {
        level = _levels[i];
        nextLevel = level.getContentLevel(relPath);
        if (nextLevel != null)
        {
          levelsList.add(nextLevel);
        }
      }
      int numNewLevels = levelsList.size();
      if (numNewLevels > 0)
      {
        ContentLevel[] levels =
          (ContentLevel[])levelsList.toArray(new ContentLevel[numNewLevels]);
        return new Group(_level+1, levels);
      }
      return null;
    }

    private final int _level;
    private final ContentLevel[] _levels;
    private final URLComparator _urlComparator = new URLComparator();
  }


  /**
   * keys records each root the first time it is seen, which keeps the resulting levels in atom
   * order.
   */
  private static void put(
    HashMap<URL, ArrayList<ContentAtom>> map, ArrayList<URL> keys, URL key, ContentAtom atom)
  {
    ArrayList<ContentAtom> obj = map.get(key);
    if (obj != null)
    {
      obj.add(atom);
    }
    else
    {
      ArrayList<ContentAtom> list = new ArrayList<ContentAtom>();
      list.add(atom);
      map.put(key, list);
      keys.add(key);
    }
  }

  /*
   * Make sure changes to this list are reflected in overloads
   */
  @SuppressWarnings("unchecked")
  private static class ListWrapper implements List
  {
    /**
     * Forwards to the wrapped list, so a filter's changes land in the real lists used by
     * addFlatDirs.
     */
    public ListWrapper(List list)
    {
      _list = list;
    }

    public boolean add(Object obj)
    {
      return _list.add(obj);
    }

    public void add(int i, Object obj)
    {
      _list.add(i, obj);
    }

    public boolean addAll(Collection c)
    {
      return _list.addAll(c);
    }

    public boolean addAll(int i, Collection c)
    {
      return _list.addAll(i, c);
    }

    public void clear()
    {
      _list.clear();
    }

    public boolean contains(Object obj)
    {
      return _list.contains(obj);
    }

    public boolean containsAll(Collection c)
    {
      return _list.containsAll(c);
    }

    public Object get(int i)
    {
      return _list.get(i);
    }

    public int indexOf(Object obj)
    {
      return _list.indexOf(obj);
    }

    public boolean isEmpty()
    {
      return _list.isEmpty();
    }

    /**
     * Removal through this iterator reaches the underlying list directly; EL and SL permit removal
     * anyway.
     */
    public Iterator iterator()
    {
      return _list.iterator();
    }

    public int lastIndexOf(Object obj)
    {
      return _list.lastIndexOf(obj);
    }

    /**
     * Unsupported, because a ListIterator offers add and set, which would bypass the checks in EL
     * and SL.
     */
    public ListIterator listIterator()
    {
      throw new UnsupportedOperationException();
    }

    public ListIterator listIterator(int i)
    {
      throw new UnsupportedOperationException();
    }

    public Object remove(int i)
    {
      return _list.remove(i);
    }

    public boolean remove(Object obj)
    {
      return _list.remove(obj);
    }

    public boolean removeAll(Collection c)
    {
      return _list.removeAll(c);
    }

    public boolean retainAll(Collection c)
    {
      return _list.retainAll(c);
    }

    public Object set(int i, Object obj)
    {
      return _list.set(i, obj);
    }

    public int size()
    {
      return _list.size();
    }

    /**
     * EL and SL override this to wrap the sublist again and keep their rules.
     */
    public List subList(int fromIndex, int toIndex)
    {
      return _list.subList(fromIndex, toIndex);
    }

    public Object[] toArray()
    {
      return _list.toArray();
    }

    public Object[] toArray(Object[] objects)
    {
      return _list.toArray(objects);
    }

    private final List _list;
  }

  /*
   * EL - Element List Wrapper: only accepts Element instances
   */
  private static class EL extends ListWrapper
  {
    private EL(List list)
    {
      super(list);
    }

    /**
     * Every way of inserting or replacing checks its argument before delegating.
     */
    public boolean add(Object obj)
    {
      checkAdd(obj);
      return super.add(obj);
    }

    public void add(int i, Object obj)
    {
      checkAdd(obj);
      super.add(i, obj);
    }

    public boolean addAll(Collection c)
    {
      checkAdd(c);
      return super.addAll(c);
    }

    public boolean addAll(int i, Collection c)
    {
      checkAdd(c);
      return super.addAll(i, c);
    }

    public Object set(int i, Object obj)
    {
      checkAdd(obj);
      return super.set(i, obj);
    }

    /**
     * Wraps the sublist so inserts through it are checked too.
     */
    public List subList(int fromIndex, int toIndex)
    {
      return new EL(super.subList(fromIndex, toIndex));
    }

    /**
     * Null fails the instanceof test, so it is rejected as well.
     */
    private void checkAdd(Object obj)
    {
      if (obj instanceof Element)
      {
        // okay
      }
      else
      {
        throw new IllegalArgumentException();
      }
    }

    /**
     * Every element is checked before anything is added, so one bad element leaves the list
     * unchanged.
     */
    private void checkAdd(Collection c)
    {
      Iterator iter = c.iterator();
      while (iter.hasNext())
      {
        checkAdd(iter.next());
      }
    }
  }

  /*
   * SL - Subdir List Wrapper: adding and replacing entries is not supported
   */
  private static class SL extends ListWrapper
  {
    /**
     * Filters may remove or read entries but cannot insert or replace them; each of those calls
     * throws UnsupportedOperationException.
     */
    private SL(List list)
    {
      super(list);
    }

    public boolean add(Object obj)
    {
      throw new UnsupportedOperationException();
    }

    public void add(int i, Object obj)
    {
      throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection c)
    {
      throw new UnsupportedOperationException();
    }

    public boolean addAll(int i, Collection c)
    {
      throw new UnsupportedOperationException();
    }

    public Object set(int i, Object obj)
    {
      throw new UnsupportedOperationException();
    }

    /**
     * Wraps the sublist so the same restrictions apply to it.
     */
    public List subList(int fromIndex, int toIndex)
    {
      return new SL(super.subList(fromIndex, toIndex));
    }
  }

}
