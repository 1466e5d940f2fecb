package oracle.ide.index;

import oracle.ide.model.Project;

/**
 * Gives each project its index.
 */
public class IndexManager
{
  private static final IndexManager INSTANCE = new IndexManager();

  public static IndexManager getIndexManager()
  {
    return INSTANCE;
  }

  /** An index holds no state of its own, so each call gets a new one. */
  public Index getIndex(Project project)
  {
    return new Index(project);
  }
}
