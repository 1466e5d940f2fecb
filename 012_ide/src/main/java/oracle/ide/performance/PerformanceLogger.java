package oracle.ide.performance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Records timings of start-up steps to the "oracle.ide.performance" logger (level FINE).
 */
public final class PerformanceLogger
{
  private static final PerformanceLogger INSTANCE = new PerformanceLogger();
  private static final Logger LOG = Logger.getLogger("oracle.ide.performance");

  private final Map<String, Long> _starts = new ConcurrentHashMap<String, Long>();

  public static PerformanceLogger get()
  {
    return INSTANCE;
  }

  public void startTiming(String key)
  {
    _starts.put(key, System.nanoTime());
  }

  public void startTiming(String key, String message)
  {
    startTiming(key);
    LOG.log(Level.FINE, message);
  }

  public void stopTiming(String key, String message)
  {
    Long start = _starts.remove(key);
    if (start != null)
      LOG.log(Level.FINE, "{0}: {1} ms", new Object[] { message, (System.nanoTime() - start) / 1000000 });
  }

  /** Stops a timing; logged when it took at least threshold ms. */
  public void stopTiming(String key, String message, int threshold)
  {
    Long start = _starts.remove(key);
    if (start != null && (System.nanoTime() - start) / 1000000 >= threshold)
      LOG.log(Level.FINE, "{0}: {1} ms", new Object[] { message, (System.nanoTime() - start) / 1000000 });
  }

  public void log(String category, String name, long nanos)
  {
    LOG.log(Level.FINE, "{0} {1}: {2} ms", new Object[] { category, name, nanos / 1000000 });
  }
}
