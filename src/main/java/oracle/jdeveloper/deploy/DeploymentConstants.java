package oracle.jdeveloper.deploy;

/**
 * The sequences every deployment knows: a profile's own output (default) and a whole
 * deployment of a profile with what it depends on.
 */
public final class DeploymentConstants
{
  public static final int DEFAULT_SEQUENCE = DeploymentManager.getDeploymentSequenceId("deploy.default");

  public static final int DEPLOYMENT_SEQUENCE = DeploymentManager.getDeploymentSequenceId("deploy.deployment");

  private DeploymentConstants()
  {
  }
}
