/*
 * Answers file-name queries over one project's content by filtering URLs directly, with no stored
 * index data. blockingQuery gathers the content set's listed URLs, then walks every root directory
 * below it, and matches decides each file against all the criteria. query wraps the same search in
 * a task.
 */
package oracle.ide.index;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import oracle.ide.index.task.BackgroundTask;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFileSystem;

/**
 * Finds the files of a project's content by name.
 */
public class Index
{
  private final Project _project;

  Index(Project project)
  {
    _project = project;
  }

  /** Queries read the project's content as it is; there is nothing to lock. */
  public void lock() throws LockFailedException
  {
  }

  public void unlock()
  {
  }

  /** Ends the use of the index by a query. */
  public void release()
  {
  }

  /**
   * Listed URLs come first, then files found by the walk; the walk skips any URL already found.
   * Runtime failures are rethrown as QueryFailedException.
   */
  public URL[] blockingQuery(QueryCriteria criteria) throws QueryFailedException, InterruptedException
  {
    try
    {
      List<URL> found = new ArrayList<URL>();
      ContentSet all = ProjectContent.getInstance(_project).getAllContents();
      for (URL url : all.getURLs())
        if (matches(url, criteria))
          found.add(url);
      for (URL root : all.getAllRootDirs())
        walk(root, all, criteria, found);
      return found.toArray(new URL[found.size()]);
    }
    catch (RuntimeException e)
    {
      throw new QueryFailedException(e);
    }
  }

  public BackgroundTask<URL[]> query(final QueryCriteria criteria)
  {
    BackgroundTask<URL[]> task = new BackgroundTask<URL[]>(new Callable<URL[]>()
    {
      public URL[] call() throws Exception
      {
        return blockingQuery(criteria);
      }
    });
    // run executes the search on the calling thread, so the task is already done when it is
    // returned and get() does not wait.
    task.run();
    return task;
  }

  /**
   * Recurses into every subdirectory, even ones outside the content set; only files must be in the
   * set to count.
   */
  private static void walk(URL dir, ContentSet cs, QueryCriteria criteria, List<URL> found)
  {
    for (URL url : URLFileSystem.list(dir))
    {
      if (URLFileSystem.isDirectory(url))
        walk(url, cs, criteria, found);
      else if (cs.contains(url) && matches(url, criteria) && !found.contains(url))
        found.add(url);
    }
  }

  /**
   * Every criterion must hold. Keys other than the five known ones are ignored, and empty criteria
   * match every URL. For a suffix of .java, the extension value java or .java passes.
   */
  private static boolean matches(URL url, QueryCriteria criteria)
  {
    String name = URLFileSystem.getName(url);
    String suffix = URLFileSystem.getSuffix(url);
    for (Map.Entry<String, String> c : criteria.entrySet())
    {
      String k = c.getKey(), v = c.getValue();
      if ("file.name".equals(k) && !name.equals(v) && !URLFileSystem.getFileName(url).equals(v)
          || "file.extension".equals(k) && !suffix.equals(v) && !suffix.equals("." + v)
          || "file.name.starts.with".equals(k) && !name.startsWith(v)
          || "file.name.ends.with".equals(k) && !URLFileSystem.getFileName(url).endsWith(v)
          || "file.name.contains".equals(k) && !URLFileSystem.getFileName(url).contains(v))
        return false;
    }
    return true;
  }
}
