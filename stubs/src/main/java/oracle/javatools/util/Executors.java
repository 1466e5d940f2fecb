// Stand-in for the utility library: executors and their shutdown.
package oracle.javatools.util;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class Executors
{
  private Executors()
  {
  }

  public static void shutdown(ExecutorService executor)
  {
    executor.shutdown();
  }

  public static List<Runnable> shutdownNow(ExecutorService executor)
  {
    return executor.shutdownNow();
  }
}
