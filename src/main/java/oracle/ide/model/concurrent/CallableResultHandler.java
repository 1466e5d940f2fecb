package oracle.ide.model.concurrent;

import java.util.concurrent.ExecutionException;

/**
 * Told of the outcome of each task of an AsynchronousCallableCompletionService.
 */
public abstract class CallableResultHandler<V>
{
  public abstract void onCompletion(V result);

  public abstract void onException(ExecutionException executionException);
}
