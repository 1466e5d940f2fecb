package oracle.jdeveloper.deploy;

/**
 * Told of the changes of a deployment module.
 */
public interface DeploymentModuleListener
{
  void moduleChanged(DeploymentModuleEvent event);
}
