package oracle.ide.index;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Project;

/**
 * Gives each project its index.
 */
public class IndexManager
{
  private static final IndexManager INSTANCE = new IndexManager();

  private final Map<Project, Index> _indexes = new WeakHashMap<Project, Index>();

  public static IndexManager getIndexManager()
  {
    return INSTANCE;
  }

  public synchronized Index getIndex(Project project)
  {
    Index index = _indexes.get(project);
    if (index == null)
    {
      index = new Index(project);
      _indexes.put(project, index);
    }
    return index;
  }
}
