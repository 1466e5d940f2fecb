/*
 * Combines deployers into one sequence: each phase passes the same sequence id and shell to every
 * member in array order. The first DeployException stops the members after it in that phase. It
 * claims only its own sequence.
 */
package oracle.jdeveloper.deploy.common;

import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;

/**
 * Runs several deployers as one sequence: each phase runs the deployers in order.
 */
public class BatchDeployer implements Deployer
{
  private final int _sequenceId;
  private final Deployer[] _deployers;

  public BatchDeployer(int sequenceId, Deployer[] deployers)
  {
    _sequenceId = sequenceId;
    // The array is kept as passed, not copied, so a member replaced through it or through
    // getDeployers is used by later phases.
    _deployers = deployers;
  }

  public int getSequenceId()
  {
    return _sequenceId;
  }

  /** The deployers themselves (not a copy), so they can be replaced in place. */
  public Deployer[] getDeployers()
  {
    return _deployers;
  }

  public void prepare(int deploySequence, DeployShell shell) throws DeployException
  {
    for (Deployer d : _deployers)
      d.prepare(deploySequence, shell);
  }

  public void deploy(int deploySequence, DeployShell shell) throws DeployException
  {
    for (Deployer d : _deployers)
      d.deploy(deploySequence, shell);
  }

  public void cancel(int deploySequence, DeployShell shell) throws DeployException
  {
    for (Deployer d : _deployers)
      d.cancel(deploySequence, shell);
  }

  public void finish(int deploySequence, DeployShell shell) throws DeployException
  {
    for (Deployer d : _deployers)
      d.finish(deploySequence, shell);
  }

  public boolean canDeploy(int deploySequence)
  {
    // Answers only for the id given at construction, whatever ids the member deployers accept.
    return deploySequence == _sequenceId;
  }
}
