/*
 * At IDE startup it stores default deployment options when the settings have none, initializes
 * deployment, and registers the pieces other deploy code looks up. These are the profile
 * dependable factory, the .jar node type, a console logger as deployer listener, five wizard and
 * summary toolkit providers, and deployer factories for profiles and archive profiles.
 * Deployment.init runs before the dependable factory is taken from Deployment. processLoad runs
 * last, after the archive profile's design time is registered.
 */
package oracle.jdevimpl.deploy;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.ide.model.Recognizer;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeployerFactory;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.DeployProfileDt;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentOptions;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;
import oracle.jdeveloper.deploy.tk.spi.SpiToolkitRegistry;
import oracle.jdevimpl.deploy.common.ModulePackagerDeployer;
import oracle.jdevimpl.deploy.common.ProfileDependableFactory;
import oracle.jdevimpl.deploy.dt.wizard.spi.DeployActionsToolkitProvider;
import oracle.jdevimpl.deploy.dt.wizard.spi.DeployActionsWizardStateProvider;
import oracle.jdevimpl.deploy.dt.wizard.spi.DeploySummaryWizardStateProvider;
import oracle.jdevimpl.deploy.dt.wizard.spi.DeployWizardBuilderProvider;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;
import oracle.jdevimpl.deploy.fwk.SuperDeployer;
import oracle.jdevimpl.deploy.jar.ArchiveDeployer;
import oracle.jdevimpl.deploy.jar.ArchiveSummaryProvider;
import oracle.jdevimpl.jar.JarNode;

/**
 * Sets up deployment once the deployment manager is installed: options, dependables, the
 * console lines, the deploy wizard's providers, and the archive (jar) profile with its
 * deployers.
 */
public class DeploymentAddin implements Addin
{
  public void initialize()
  {
    IdeSettings settings = Ide.getSettings();
    // Existing options are kept; only a missing entry gets a fresh DeploymentOptions.
    if (!settings.hasData("deployment-options"))
      settings.putLegacyData("deployment-options", new DeploymentOptions());
    Deployment.init();
    Deployment.getDependableFactory().registerFactory(new ProfileDependableFactory());
    Recognizer.mapExtensionToClass(".jar", JarNode.class);

    DeploymentManagerImpl.DeployConsoleLogger logger = new DeploymentManagerImpl.DeployConsoleLogger();
    // The same logger object is passed in both listener roles, at priority 0.
    DeploymentManager.addDeployerListener(logger, logger, 0);

    SpiToolkitRegistry toolkits = ToolkitRegistry.getToolkitRegistry().getSpiToolkitRegistry();
    toolkits.registerProvider(new DeployWizardBuilderProvider());
    toolkits.registerProvider(new DeployActionsWizardStateProvider());
    toolkits.registerProvider(new DeploySummaryWizardStateProvider());
    toolkits.registerProvider(new DeployActionsToolkitProvider());
    toolkits.registerProvider(new ArchiveSummaryProvider());

    try
    {
      // a profile deploys with its dependencies; an archive profile's own output is its jar
      DeploymentManager.registerDeployerFactory(Profile.class, null, new DeployerFactory()
        {
          public Deployer newDeployer(int sequence, DeployShell shell)
          {
            // Only the deployment sequence gets a deployer for a plain profile, the
            // ModulePackagerDeployer that deploys the dependency graph; any other sequence yields
            // null.
            return sequence == DeploymentConstants.DEPLOYMENT_SEQUENCE ? new ModulePackagerDeployer() : null;
          }
        });
      // ArchiveProfile is registered with Profile as its parent class, which
      // DeployerFactoryStore.getParentClass returns for it.
      DeploymentManager.registerDeployerFactory(ArchiveProfile.class, Profile.class, new DeployerFactory()
        {
          public Deployer newDeployer(int sequence, DeployShell shell)
          {
            // The default sequence writes the jar. Any other sequence gets a SuperDeployer, which
            // stands for the deployer Profile's factory makes for that sequence, so in the
            // deployment sequence an archive profile deploys its dependency graph.
            if (sequence == DeploymentConstants.DEFAULT_SEQUENCE)
              return new ArchiveDeployer();
            return new SuperDeployer(sequence);
          }
        });
    }
    catch (DeployException e)
    {
      // A registration failure is only printed; the design time and processLoad below still run.
      e.printStackTrace();
    }
    Deployment.registerProfileDesignTime(ArchiveProfile.class, new DeployProfileDt(ArchiveProfile.class));
    // the scheduled registrations run now, so the New gallery lists the profile wizards
    Deployment.processLoad();
  }
}
