package oracle.ide.model;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.ide.util.PatternFilter;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;

/**
 * A named working set stored in a HashStructure. It holds its own pattern
 * filters, a list of excluded project URLs and per-project working sets:
 * 
 *                <workingset>
 *                   |
 *                   |
 *                   +---exclude-project-urls
 *                   |
 *                   |
 *                   |
 *                   +---PatternFilters  
 *                   |
 *                   |
 *                   +---project-working-sets
 *                               | 
 *                               | 
 *                               | 
 *                               | 
 *                               + --- <Project-N>
 *                                            | 
 *                                            | 
 *                                            | 
 *                              <workingset-for-Project-N>
 *                                            |  
 *                                            |  
 *                                            |  
 *                                        <PatternFilters> 
 *  
 * 
 * Note: Working set -and- project-based working sets are both scoped by the active 
 * workspace. 
 * 
 */
public final class WorkingSet extends HashStructureAdapter {
  WorkingSet(HashStructure hash, String workingSetName) {
    super(hash);
    _workingSetName = workingSetName;
    _patternFilters = PatternFilters.getInstance(hash);
  }
  
  /**
   * The one-element array carries the result out of the Runnable. Only a newly created set gets
   * the "**" include, so it starts by including everything; an existing set keeps its stored
   * filters.
   */
  static WorkingSet getInstance(final HashStructure workingSetsHash, final String workingSetName) {
    final WorkingSet[] workingSetVar = new WorkingSet[1];
    workingSetsHash.applyBatchChanges(new Runnable() {

      public void run() {
        boolean isNew = !workingSetsHash.containsKey(workingSetName);
        HashStructure workingSetHash = workingSetsHash.getOrCreateHashStructure(workingSetName);
        WorkingSet workingSet = new WorkingSet(workingSetHash, workingSetName);
        if(isNew) {
          // set "**" pattern...
          PatternFilters filters = workingSet.getPatternFilters();
          filters.addInclude("**");
        }
        workingSetVar[0] = workingSet;        
      }
      
    });
    return workingSetVar[0];
  }
    
  /**
   * Get the list of URLs of the projects excluded from this working set.
   * 
   * @return the list explicitly excluded projects, or null if there is none.
   */
  public ListStructure getExcludedProjectList() {
    // Uses getListStructure, not the create variant, so this is null until a project is excluded
    // and again after includeAllProjects.
    return _hash.getListStructure(EXCLUDE_PROJECT_URLS_KEY);    
  }
  
  /**
   * Determine if this working set excludes the specified project.
   * 
   * @param project the specified project.
   * @return true if the project is not a part of this working set.
   */
  public boolean isExcluded(Project project) {
    return !isIncluded(project);
  }

  /**
   * Determine if this working set includes the specified project.
   * 
   * @param project the specified project.
   * @return true if the project is not explicitly excluded.
   */
  public boolean isIncluded(Project project){
    if (project == null) throw new NullPointerException("Project must not be null.");
    
    ListStructure excludedProjectList = getExcludedProjectList();
    return ((excludedProjectList == null) || 
            (!excludedProjectList.contains(project.getURL())));
  }

  
  /**
   * Explicity add a project to this set.
   * 
   * @param project the project to include.
   * @return true if the project was removed from the excluded projects.
   */
  public boolean includeProject(Project project) {
    // Not being included implies the list exists here. Once the list is empty it is removed, so
    // getExcludedProjectList returns null again.
    if (!isIncluded(project)) {
      ListStructure projectURLs = _hash.getListStructure(EXCLUDE_PROJECT_URLS_KEY);
      boolean removed = projectURLs.remove(project.getURL());
      if (projectURLs.size() == 0) {
        includeAllProjects();
      }
      return removed;
    } else {
      return false;                    
    }
  }
  
  /**
   * Explicity include the specified children within the given project. 
   * 
   * @param project the working set's "root" project.
   * @param children the children
   * @param addChildrenExclusively whether to create (empty) project filters
   * when the project has none yet; otherwise null is returned in that case.
   * @return the PatternFilters
   */
  public PatternFilters includeChildren(Project project, List<URL> children, boolean addChildrenExclusively) {
    if (project == null) throw new NullPointerException("Project must not be null.");
    
    PatternFilters pfs = getPatternFilters(project);
    if (pfs == null) {
      if (!addChildrenExclusively) {
        return pfs;
      }
      // For "All Files" these filters are new and never stored, so changes made to them are not
      // kept.
      pfs = getOrCreatePatternFilters(project);
      // Clears whatever filters the new project set starts with, so only the children added below
      // are included.
      pfs.setFilters(new PatternFilter[0]);
    } 
    if (children == null || children.size() == 0) {
      // no children clears all filters
      pfs.setFilters(new PatternFilter[0]);
      return pfs;
    }
    // Each child becomes a pattern relative to every root dir of every content set. A child
    // outside all roots, or equal to a root, adds nothing, and a child under several roots adds
    // one pattern per root.
    ProjectContent content = ProjectContent.getInstance(project);
    List setNames = content.getContentSetList();
    for (Iterator iterator = setNames.iterator(); iterator.hasNext(); ) {
      ContentSet cs = content.getContentSet(iterator.next().toString());
      if (cs == null) {
        continue;
      }
      List<URL> paths = cs.getAllRootDirs().asList();
      for (URL path : paths) {
        URLPath nextPath = new URLPath(path);
        for (URL url : children) {
          String relPath = nextPath.toRelativePath(url);
          if (relPath != null && relPath.length() > 0) {
            pfs.addInclude(relPath);
          }
        }
      }
    }    
    return pfs;
  }

  /**
   * Explicity exclude the specified children within the given project. 
   * 
   * @param project the project whose children are to be excluded.
   * @param children the children to be excluded.
   */
  public PatternFilters excludeChildren(Project project, List<URL> children) {
    if (project == null) throw new NullPointerException("Project must not be null.");
    // Only checked here, so "All Files" never gets excludes.
    Assert.precondition(isModifiable(), "Cannot modify the 'All Files' working set");

    PatternFilters pfs = getOrCreatePatternFilters(project);
    if (children == null || children.size() == 0) {
      // no children clears all filters
      pfs.setFilters(new PatternFilter[0]);
      return pfs;
    }
    ProjectContent content = ProjectContent.getInstance(project);
    List setNames = content.getContentSetList();
    for (Iterator iterator = setNames.iterator(); iterator.hasNext(); ) {
      ContentSet cs = content.getContentSet(iterator.next().toString());
      if (cs == null) {
        continue;
      }
      List<URL> paths = cs.getAllRootDirs().asList();
      for (URL path : paths) {
        URLPath nextPath = new URLPath(path);
        for (URL url : children) {
          String relPath = nextPath.toRelativePath(url);
          if (relPath != null && relPath.length() > 0) {
            pfs.addExclude(relPath);
          }
        }
      }
    }    
    return pfs;
  }
  
  /**
   * Returns true only when the project URL is newly added. The list is created on the first
   * exclusion.
   */
  public boolean excludeProject(Project project) {
    Assert.precondition(isModifiable(), "Cannot modify the 'All Files' working set");
    if (isIncluded(project)) {
      ListStructure exclude = _hash.getOrCreateListStructure(EXCLUDE_PROJECT_URLS_KEY);
      URL url = project.getURL();
      if (!exclude.contains(url)) {
        return exclude.add(url);
      }
    }
    return false;
  }

  public void includeAllProjects() {
    // Removing the key makes every project included.
    _hash.remove(EXCLUDE_PROJECT_URLS_KEY);
  }
  
  /**
   * Get the project's pattern filters in the current working set of the
   * active workspace. If there is no active workspace, new empty filters
   * are returned.
   * 
   * @param project the project, must not be null.
   * @return PatternFilters the filters for the project, or null if the
   * current working set has none for it.
   */
  @Deprecated
  public static PatternFilters getCurrentWorkingSetFilters(Project project) {
    if (project == null) throw new NullPointerException("Project must not be null.");
   
    Workspace workspace = Ide.getActiveWorkspace();
    if (workspace != null) {
      WorkingSets workingSets = WorkingSets.getInstance(workspace);
      return workingSets.getCurrentWorkingSet().getPatternFilters(project);
    } else {
      // These filters are not attached to any stored structure, so changes to them are lost.
      return PatternFilters.getInstance(HashStructure.newInstance());
    }
  }
  
  public PatternFilters getPatternFilters() {
    return _patternFilters;
  }
  /**
   * Get the project specific pattern filters if they exist in this working
   * set.
   * 
   * @param project the project whoses pattern filters are to be returned.
   * @return  the project pattern filters or null if no such filters exist.
   */
  public PatternFilters getPatternFilters(Project project) {
    if (project == null) throw new NullPointerException("Project must not be null.");
    
    // Checks before fetching so a plain read never creates the project-working-sets structure.
    if (_hash.containsKey(PROJECT_WORKING_SETS_KEY)) {
      HashStructure hash = _hash.getHashStructure(PROJECT_WORKING_SETS_KEY);
      if (hash != null) {
        WorkingSets projectWorkingSets = WorkingSets.projectWorkingSets(hash);
        List namedProjectLevelWorkingSets = projectWorkingSets.getWorkingSetNames();
        // Project sets are keyed by the project URL with '/' replaced, as built by key.
        String key = key(project.getURL());
        if (namedProjectLevelWorkingSets.contains(key)) {
          return projectWorkingSets.getWorkingSet(key).getPatternFilters();
        }
      }
    }
    return null;
  }

  /**
   * Get or create the project specific pattern filters in this working set.
   * 
   * @param project the project whoses pattern filters are to be returned.
   * @return  the project pattern filters; for the "All Files" working set
   * new empty filters that are not stored.
   */
  public PatternFilters getOrCreatePatternFilters(Project project) {
    if (project == null) throw new NullPointerException("Project must not be null.");
    if (WorkingSets.ALL_FILES_WORKING_SET_LABEL.equals(getName())) {
      // static "All Files" working set is immutable...
      return PatternFilters.getInstance(HashStructure.newInstance());
    }
    WorkingSet ws = getWorkingSet(project);
    return ws.getPatternFilters();
  }
  
  public String getName() {
    return _workingSetName;
  }

  private WorkingSet getWorkingSet(Project project) {
    WorkingSets projectWorkingSets = getProjectWorkingSets();
    String key = key(project.getURL());
    return projectWorkingSets.getWorkingSet(key);
  }
  
  private WorkingSets getProjectWorkingSets() {
    HashStructure hash = _hash.getOrCreateHashStructure(PROJECT_WORKING_SETS_KEY);
    WorkingSets projectWorkingSets = WorkingSets.projectWorkingSets(hash);
    return projectWorkingSets;
  }

  private String key(URL url) {
    // For example "file:/a/b.jpr" becomes "file:_a_b.jpr". URLs that differ only by '/' versus '_'
    // get the same key.
    String key = url.toString();
    
    // replace problem chars...
    return key.replaceAll("/", "_");
  }
  
  private boolean isModifiable() {
    // The "All Files" working set is immutable (can't remove projects).
    return !WorkingSets.ALL_FILES_WORKING_SET_LABEL.equals(getName());
  }
  
  private final String _workingSetName;
  private final PatternFilters _patternFilters;
  
  /**
   * These key names are part of the stored structure; renaming them leaves existing data
   * unreachable.
   */
  private static final String EXCLUDE_PROJECT_URLS_KEY = "exclude-project-urls";
  private static final String PROJECT_WORKING_SETS_KEY = "project-working-sets";
}
