package oracle.ide.index.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Work done in the background whose result is waited for with get().
 */
public class BackgroundTask<V> extends FutureTask<V>
{
  public BackgroundTask(Callable<V> work)
  {
    super(work);
  }
}
