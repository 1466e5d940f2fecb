/*
 * Wraps a deployer with a fixed sequence id. Each phase pushes the id onto the shell's sequence
 * stack, calls the wrapped deployer and pops the id in a finally block, so the stack stays
 * balanced even when the call throws. Listeners from DeploymentManager hear willPrepare before
 * prepare runs. They hear cancelled or finished only after the wrapped call returns normally, and
 * deploy fires no event.
 */
package oracle.jdevimpl.deploy.fwk;

import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentManager;

/**
 * Runs a deployer as a sequence: the sequence is on the shell's stack while a phase runs, and
 * the deployer listeners hear of the phases.
 */
public class WrappedDeployer implements Deployer
{
  private final int _sequence;
  private final Deployer _deployer;

  public WrappedDeployer(int sequence, Deployer deployer)
  {
    _sequence = sequence;
    _deployer = deployer;
  }

  public void prepare(int deploySequence, DeployShell shell) throws DeployException
  {
    shell.getSequenceStack().push(_sequence);
    try
    {
      // Fired with the sequence already on the stack; if a listener throws, the wrapped prepare is
      // skipped but the pop still happens.
      listeners().fireWillPrepare(new DeployEvent(shell, _sequence));
      _deployer.prepare(deploySequence, shell);
    }
    finally
    {
      shell.getSequenceStack().pop();
    }
  }

  public void deploy(int deploySequence, DeployShell shell) throws DeployException
  {
    shell.getSequenceStack().push(_sequence);
    try
    {
      _deployer.deploy(deploySequence, shell);
    }
    finally
    {
      shell.getSequenceStack().pop();
    }
  }

  public void cancel(int deploySequence, DeployShell shell) throws DeployException
  {
    shell.getSequenceStack().push(_sequence);
    try
    {
      _deployer.cancel(deploySequence, shell);
      // Reached only when the wrapped cancel did not throw; finish below follows the same rule.
      listeners().fireCancelled(new DeployEvent(shell, _sequence));
    }
    finally
    {
      shell.getSequenceStack().pop();
    }
  }

  public void finish(int deploySequence, DeployShell shell) throws DeployException
  {
    shell.getSequenceStack().push(_sequence);
    try
    {
      _deployer.finish(deploySequence, shell);
      listeners().fireFinished(new DeployEvent(shell, _sequence));
    }
    finally
    {
      shell.getSequenceStack().pop();
    }
  }

  public boolean canDeploy(int deploySequence)
  {
    // Ignores the wrapped deployer's own canDeploy; only this wrapper's sequence id matches.
    return deploySequence == _sequence;
  }

  private static ListenerSupport listeners()
  {
    return DeploymentManager.getListenerSupport();
  }

  public String toString()
  {
    return "WrappedDeployer(" + _sequence + ", " + _deployer + ")";
  }
}
