package oracle.jdevimpl.deploy.fwk;

import oracle.jdeveloper.deploy.common.DynamicDeployer;

/**
 * Stands for the deployer of a sequence registered for the parent class; the deployment
 * manager replaces it with that deployer before anything runs.
 */
public class SuperDeployer extends DynamicDeployer
{
  public SuperDeployer(int sequenceId)
  {
    super(sequenceId);
  }
}
