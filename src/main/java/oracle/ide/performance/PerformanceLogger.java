/*
 * Offers one shared instance whose timing and logging methods all do nothing, so callers can time
 * steps freely with no recording and no cost beyond the call.
 */
package oracle.ide.performance;

/**
 * Timings of start-up steps; this program does not record them.
 */
public final class PerformanceLogger
{
  private static final PerformanceLogger INSTANCE = new PerformanceLogger();

  public static PerformanceLogger get()
  {
    return INSTANCE;
  }

  public void startTiming(String key)
  {
  }

  public void startTiming(String key, String message)
  {
  }

  public void stopTiming(String key, String message)
  {
  }

  public void stopTiming(String key, String message, int threshold)
  {
  }

  public void log(String category, String name, long nanos)
  {
  }
}
