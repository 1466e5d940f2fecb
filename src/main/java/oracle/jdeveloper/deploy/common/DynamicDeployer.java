package oracle.jdeveloper.deploy.common;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;

/**
 * Stands for the deployer of a sequence registered for the class of the element deployed; the
 * deployment manager replaces it with that deployer before anything runs.
 */
public class DynamicDeployer implements Deployer
{
  private final int _sequenceId;

  public DynamicDeployer(int sequenceId)
  {
    _sequenceId = sequenceId;
  }

  public int getSequenceId()
  {
    return _sequenceId;
  }

  public void prepare(int deploySequence, DeployShell shell)
  {
  }

  public void deploy(int deploySequence, DeployShell shell)
  {
  }

  public void cancel(int deploySequence, DeployShell shell)
  {
  }

  public void finish(int deploySequence, DeployShell shell)
  {
  }

  public boolean canDeploy(int deploySequence)
  {
    return false;
  }
}
