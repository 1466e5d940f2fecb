/*
 * Wraps each task so that, on the executor's thread, its result goes to the handler's
 * onCompletion. If the task throws, the exception is wrapped in an ExecutionException, passed to
 * onException, and rethrown so the returned Future fails too.
 */
package oracle.ide.model.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Runs tasks on an executor and hands each result (or failure) to a handler.
 */
public class AsynchronousCallableCompletionService<V>
{
  private final ExecutorService _executor;
  private final CallableResultHandler<V> _handler;

  public AsynchronousCallableCompletionService(ExecutorService executor, CallableResultHandler<V> handler)
  {
    _executor = executor;
    _handler = handler;
  }

  public Future<V> submit(final Callable<V> task)
  {
    return _executor.submit(new Callable<V>()
    {
      public V call() throws Exception
      {
        V result;
        try
        {
          result = task.call();
        }
        catch (Exception e)
        {
          _handler.onException(new ExecutionException(e));
          throw e;
        }
        // Runs only on success and outside the try, so an exception from the handler itself is not
        // reported to onException.
        _handler.onCompletion(result);
        return result;
      }
    });
  }
}
