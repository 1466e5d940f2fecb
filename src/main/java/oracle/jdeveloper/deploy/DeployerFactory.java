package oracle.jdeveloper.deploy;

/**
 * Makes the deployer of a sequence for the element class it is registered for; null when it
 * has none.
 */
public interface DeployerFactory
{
  Deployer newDeployer(int deploySequence, DeployShell shell) throws DeployException;
}
