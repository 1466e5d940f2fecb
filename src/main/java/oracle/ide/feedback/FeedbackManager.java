package oracle.ide.feedback;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports unexpected exceptions and notes what the user did, to the "oracle.ide.feedback" logger.
 */
public final class FeedbackManager
{
  private static final Logger LOG = Logger.getLogger("oracle.ide.feedback");

  private FeedbackManager()
  {
  }

  /** True when notes of user actions are recorded. */
  public static boolean isOn()
  {
    return LOG.isLoggable(Level.FINE);
  }

  public static void addFeedback(String message)
  {
    LOG.log(Level.FINE, message);
  }

  public static void addFeedback(String message, Object detail)
  {
    LOG.log(Level.FINE, message + " " + detail);
  }

  public static void reportException(Throwable t)
  {
    LOG.log(Level.SEVERE, t.toString(), t);
  }

  public static void reportException(String message, Throwable t)
  {
    LOG.log(Level.SEVERE, message, t);
  }

  public static void reportAPIException(String message, Throwable t, String apiName)
  {
    LOG.log(Level.WARNING, apiName + ": " + message, t);
  }
}
