package oracle.jdevimpl.deploy.common;

import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentConstants;

/**
 * Deploys a profile with what it depends on (deployment sequence): prepare builds the profile's
 * dependency graph into the shell, deploy deploys the graph's profiles in order, the profile
 * itself last.
 */
public class ModulePackagerDeployer implements Deployer
{
  private final ModulePackagerImpl _packager = new ModulePackagerImpl();

  public void prepare(int deploySequence, DeployShell shell) throws DeployException
  {
    if (shell.getFlag("ignoreDependencies"))
      return;
    try
    {
      DependencyGraph graph = new DependencyGraph(DeployUtil.getProfile(shell));
      for (Exception e : graph.getExceptions())
        shell.getLogger().warning(e.getMessage());
      shell.put(DependencyGraph.DATA_KEY, graph);
    }
    catch (IllegalAccessException e)
    {
      throw new DeployException(e.getMessage(), e);
    }
    catch (InstantiationException e)
    {
      throw new DeployException(e.getMessage(), e);
    }
  }

  public void deploy(int deploySequence, DeployShell shell) throws DeployException
  {
    _packager.deployProfiles(_packager.getProfilesFromGraph(shell), shell);
  }

  public void cancel(int deploySequence, DeployShell shell)
  {
  }

  public void finish(int deploySequence, DeployShell shell)
  {
  }

  public boolean canDeploy(int deploySequence)
  {
    return deploySequence == DeploymentConstants.DEPLOYMENT_SEQUENCE;
  }
}
