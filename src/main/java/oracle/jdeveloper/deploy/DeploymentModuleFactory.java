package oracle.jdeveloper.deploy;

/**
 * Makes the deployment module of an element.
 */
public interface DeploymentModuleFactory
{
  DeploymentModule newDeploymentModule(Object element, DeployShell shell) throws DeployException;
}
