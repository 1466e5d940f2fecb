package oracle.ide.history;

import java.net.URL;

/**
 * Keeps local history of files before and after saves; none is installed by default.
 */
public abstract class HistoryManager
{
  private static HistoryManager _manager;

  public static HistoryManager getHistoryManager()
  {
    return _manager;
  }

  public abstract void persistInitialState(URL[] urls) throws Exception;

  public abstract void persist(URL[] urls, String description) throws Exception;
}
