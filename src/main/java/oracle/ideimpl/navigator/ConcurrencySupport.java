package oracle.ideimpl.navigator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The background executor of the navigator's slow work (building delete previews, for example).
 */
public final class ConcurrencySupport
{
  private static final ExecutorService SHARED = Executors.newCachedThreadPool(new ThreadFactory()
  {
    public Thread newThread(Runnable r)
    {
      Thread thread = new Thread(r, "Navigator background task");
      thread.setDaemon(true);
      return thread;
    }
  });

  private ConcurrencySupport()
  {
  }

  public static ExecutorService getSharedExecutor()
  {
    return SHARED;
  }
}
