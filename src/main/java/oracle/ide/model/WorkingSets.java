package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * The named working sets kept in a HashStructure (a workspace's, or a project's within a
 * working set), and which one is current.
 */
public final class WorkingSets extends HashStructureAdapter
{
  public static final String ALL_FILES_WORKING_SET_LABEL = "All Files";

  private static final String SETS_KEY = "working-sets";
  private static final String CURRENT_KEY = "current-working-set";

  private WorkingSets(HashStructure hash)
  {
    super(hash);
  }

  /** The working sets of a workspace. */
  public static WorkingSets getInstance(Workspace workspace)
  {
    return new WorkingSets(workspace.getProperties().getOrCreateHashStructure("working-sets-info"));
  }

  /** The working sets kept in the hash (per project inside a working set). */
  public static WorkingSets projectWorkingSets(HashStructure hash)
  {
    return new WorkingSets(hash);
  }

  public List getWorkingSetNames()
  {
    HashStructure sets = _hash.getHashStructure(SETS_KEY);
    return sets != null ? new ArrayList<String>(sets.keySet()) : new ArrayList<String>();
  }

  /** The working set of the name, created when missing. */
  public WorkingSet getWorkingSet(String name)
  {
    return WorkingSet.getInstance(_hash.getOrCreateHashStructure(SETS_KEY), name);
  }

  /** The current working set; "All Files" when none was chosen. */
  public WorkingSet getCurrentWorkingSet()
  {
    return getWorkingSet(_hash.getString(CURRENT_KEY, ALL_FILES_WORKING_SET_LABEL));
  }
}
