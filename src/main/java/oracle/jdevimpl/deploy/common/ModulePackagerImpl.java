package oracle.jdevimpl.deploy.common;

import oracle.ide.Context;
import oracle.ide.util.Assert;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployShellFactory;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.res.DeployArb;

public class ModulePackagerImpl
{
  /**
   * 
   * @return An array of Profile objects representing the profiles we are about 
   * to deploy(it is a list of profiles from the graph). This method can throw 
   * exceptions in case of a bad graph in which case it is better to inform the
   * user of any bad dependency rather than simply ignore some profiles, even if
   * some of them are good
   * @param shell shell to work with
   */
  public Profile[] getProfilesFromGraph(DeployShell shell) 
    throws DeployException
  {
    Profile[] profiles = null;
    // With this flag only the shell's own profile is deployed, and no graph is needed.
    boolean ignoreDependencies = shell.getFlag("ignoreDependencies");

    if (ignoreDependencies)
    {
      profiles = new Profile[1];
      Profile profile = DeployUtil.getProfile(shell);
      profiles[0] = profile;
    }
    else
    {
      DependencyGraph graph = 
        DependencyGraph.findInNamespace(shell);
      // The graph must already be in the shell's namespace. Without it, deployment stops instead
      // of quietly deploying a subset.
      if (graph == null)
      {
        throw new DeployException("Dependency graph not found");
      }
      // Profiles come in graph order, so the root profile is deployed last.
      profiles = graph.getProfiles();
    }

    return profiles;
  }

  /**
   * Actually invokes 
   * {@link oracle.jdeveloper.deploy.DeploymentManager} 
   * to deploy all the profiles in the array
   * 
   * @param profiles the array of profiles to deploy
   * @param shell deployment shell in the current context
   * @throws DeployException if anything goes wrong
   */
  public void deployProfiles(Profile[] profiles, DeployShell shell)
    throws DeployException
  {
    // deploy profiles in order of the list
    DeployShellFactory shellFactory = shell.getDeployShellFactory();

    // now deploy all the profiles
    Assert.check(profiles.length != 0, "No Profiles to deploy");
    // Message 76 is for a single profile. Message 77 is formatted with the profile count.
    shell.getLog().println(profiles.length == 1 ?
                           DeployArb.getString(76) :
                           DeployArb.format(
                             77,
                             profiles.length));

    for (Profile profile : profiles)
    {
      int deploySequence = DeploymentConstants.DEFAULT_SEQUENCE;
      // A fresh context per profile, so replacing the profile does not change the parent shell's
      // context.
      Context context = new Context(shell.getContext());
      // replace profile in context
      DeployUtil.setProfile(context,
                            (Profile)profile.copyTo(null));

      DeployShell childShell = 
        shellFactory.create(deploySequence,
                            context,
                            shell);

      try
      {
        // The first failure ends the loop, and later profiles are not deployed. Other exceptions
        // are wrapped in RuntimeException.
        DeploymentManager.deploy(deploySequence, childShell);
      }
      catch (Exception e)
      {
        if (e instanceof DeployException)
        {
          throw (DeployException)e;
        }
        else
        {
          throw new RuntimeException(e);
        }
      }
    }
  }
}
