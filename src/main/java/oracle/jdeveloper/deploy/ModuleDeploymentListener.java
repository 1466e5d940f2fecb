package oracle.jdeveloper.deploy;

/**
 * Listens to the modules deployed for profiles of a class.
 */
public interface ModuleDeploymentListener<T> extends DeploymentModuleListener
{
}
