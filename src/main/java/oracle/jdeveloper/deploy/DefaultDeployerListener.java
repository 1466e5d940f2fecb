package oracle.jdeveloper.deploy;

/**
 * A listener that does nothing; subclasses pick the events they want.
 */
public class DefaultDeployerListener implements DeployerListener
{
  public void willPrepare(DeployEvent event)
  {
  }

  public void cancelled(DeployEvent event)
  {
  }

  public void finished(DeployEvent event)
  {
  }
}
