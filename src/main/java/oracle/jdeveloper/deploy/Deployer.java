package oracle.jdeveloper.deploy;

/**
 * Does one deployment sequence on a shell, in four phases.
 */
public interface Deployer
{
  void prepare(int deploySequence, DeployShell shell) throws DeployException;

  void deploy(int deploySequence, DeployShell shell) throws DeployException;

  void cancel(int deploySequence, DeployShell shell) throws DeployException;

  void finish(int deploySequence, DeployShell shell) throws DeployException;

  /** True when this deployer runs the sequence itself (and tells the listeners of it). */
  boolean canDeploy(int deploySequence);
}
