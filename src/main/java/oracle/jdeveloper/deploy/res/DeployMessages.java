/*
 * Gives the deployment console lines from one shared bundle, looked up by fixed string keys.
 */
package oracle.jdeveloper.deploy.res;

import oracle.ide.resource.ArbBundle;

/**
 * The console lines of a deployment (string-keyed table; see ArbBundle).
 */
public final class DeployMessages extends ArbBundle
{
  private static final DeployMessages INSTANCE = new DeployMessages();

  public static String deploymentStarted()
  {
    return INSTANCE.text("DEPLOYMENT_STARTED");
  }

  public static String deploymentElapsed(long millis)
  {
    // millis is boxed to a Long and passed as the format's only argument.
    return INSTANCE.textFormat("DEPLOYMENT_ELAPSED", millis);
  }

  public static String deploymentFinished()
  {
    return INSTANCE.text("DEPLOYMENT_FINISHED");
  }

  public static String deploymentIncomplete()
  {
    return INSTANCE.text("DEPLOYMENT_INCOMPLETE");
  }
}
