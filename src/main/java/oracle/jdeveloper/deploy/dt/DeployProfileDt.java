/*
 * Design time of one profile class: makes profiles of it by reflection, adds a Deploy menu item
 * per profile, and on that command runs the deploy wizard that the toolkit registry builds for the
 * profile. The item's command is "deploy|" plus the profile's URL, so each profile gets its own
 * cached action, while handleEvent matches only the short key "deploy".
 */
package oracle.jdeveloper.deploy.dt;

import javax.swing.JMenu;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.DataContainer;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployWizardBuilder;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;

/**
 * The design time of a profile class: makes its profiles, and its Deploy action runs the deploy
 * wizard on the profile.
 */
public class DeployProfileDt extends DeployDesignTime
{
  public static final String DEPLOY_CMD = "deploy";

  private final Class<? extends Profile> _profileClass;

  public DeployProfileDt(Class<? extends Profile> profileClass)
  {
    _profileClass = profileClass;
  }

  public Class getDataClass()
  {
    return _profileClass;
  }

  public String[] getTechnologyKeys()
  {
    return null;
  }

  public void setCreationContext(Context context)
  {
  }

  public Profile newProfileInstance(DataContainer container, String profileName)
  {
    try
    {
      // Needs a no-argument constructor the code can reach. Any failure, including one thrown by
      // the constructor, comes back as an IllegalStateException.
      Profile profile = _profileClass.newInstance();
      profile.setName(profileName);
      profile.setDataContainer(container);
      return profile;
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The Deploy item of the profile in the context. */
  public void addDeploymentSubmenu(Context context, JMenu submenu)
  {
    // The context must hold a profile that has a container, since its URL goes into the command
    // key. The name and container type are stored on the action as well.
    Profile profile = DeployUtil.getProfile(context);
    IdeAction action = findOrCreateIdeAction(DEPLOY_CMD + "|" +
      DeployUtil.getProfileURL(profile.getDataContainer().getURL(), profile));
    DeployUtil.setProfileName(action, profile.getName());
    DeployUtil.setContainerType(action, profile.getDataContainer());
    submenu.add(Ide.getMenubar().createMenuItem(action));
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    // Any other short command is left to other handlers by returning false.
    if (!DEPLOY_CMD.equals(DeployUtil.getShortCommandKey(action)))
      return false;
    Profile profile = DeployUtil.getProfile(context);
    // Uses the first builder that the registry narrows to DeployWizardBuilder for this profile and
    // context.
    DeployWizardBuilder wizard = ToolkitRegistry.getToolkitRegistry()
      .getBuilder(profile, context, DeployWizardBuilder.class)
      .narrowBuildToolkits(new DeployWizardBuilder[0])[0];
    wizard.runWizard();
    return true;
  }
}
