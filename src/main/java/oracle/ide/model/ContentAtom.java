/*
 * Flattens a content set tree into atoms, one for each root URL of the set and of every nested
 * set, visited depth-first. Each atom gets a new IntersectedFilters made of its set's pattern
 * filters plus the extra ones. The other overloads only build the extra filters, from one
 * PatternFilters or from the workspace's current working set.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.util.IntersectedFilters;
import oracle.ide.util.PatternFilters;

/**
 * One root directory of a content set with the filters that apply below it.
 */
public class ContentAtom
{
  private final URL _contentRoot;
  private final IntersectedFilters _filters;
  /**
   * The key of the content set the root came from, which for nested sets is the nested set's key.
   */
  final String _contentSetKey;
  private boolean _displayFoldersAsPackages;

  public ContentAtom(URL contentRoot, IntersectedFilters filters, String contentSetKey)
  {
    _contentRoot = contentRoot;
    // A null argument becomes an empty filter set, so getFilters never returns null.
    _filters = filters != null ? filters : new IntersectedFilters();
    _contentSetKey = contentSetKey;
  }

  public URL getContentRoot() { return _contentRoot; }

  public IntersectedFilters getFilters() { return _filters; }

  public boolean getDisplayFoldersAsPackages() { return _displayFoldersAsPackages; }

  public void setDisplayFoldersAsPackages(boolean b) { _displayFoldersAsPackages = b; }

  /** One atom per root of the set (and of its joined sets), with the set's filters and these. */
  public static ContentAtom[] atomize(ContentSet contentSet, IntersectedFilters filters)
  {
    List<ContentAtom> atoms = new ArrayList<ContentAtom>();
    collect(contentSet, filters, atoms);
    return atoms.toArray(new ContentAtom[atoms.size()]);
  }

  private static void collect(ContentSet cs, IntersectedFilters extra, List<ContentAtom> atoms)
  {
    for (URL root : cs.getURLPath())
    {
      // A new filter object for each root, so adding to one atom's filters does not change
      // another's.
      IntersectedFilters f = new IntersectedFilters(cs.getPatternFilters());
      if (extra != null)
        for (PatternFilters pf : extra.getFilters())
          f.add(pf);
      atoms.add(new ContentAtom(root, f, cs.getKey()));
    }
    // A set's own roots come before those of its nested sets. For example, set A with roots r1 and
    // r2 and a nested set B with r3 gives r1, r2 (key A), then r3 (key B).
    for (ContentSet child : cs.getContentSets())
      collect(child, extra, atoms);
  }

  public static ContentAtom[] atomize(ContentSet contentSet, PatternFilters filters)
  {
    return atomize(contentSet, new IntersectedFilters(filters));
  }

  /** With working sets enabled, the workspace's current working set filters the project. */
  public static ContentAtom[] atomize(ContentSet contentSet, Project project, Workspace workspace, boolean enableWorkingSets)
  {
    IntersectedFilters filters = new IntersectedFilters();
    // If working sets are off, or the workspace or project is missing, only the set's own filters
    // apply.
    if (enableWorkingSets && workspace != null && project != null)
    {
      WorkingSet ws = WorkingSets.getInstance(workspace).getCurrentWorkingSet();
      if (ws != null)
        filters.add(ws.getPatternFilters(project));
    }
    return atomize(contentSet, filters);
  }
}
