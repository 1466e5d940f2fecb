package oracle.jdeveloper.deploy.dt;

import javax.swing.JOptionPane;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.DataContainer;
import oracle.ide.wizard.Wizard;
import oracle.jdevimpl.deploy.res.DtArb;

/**
 * New gallery item of a profile class: asks a name and adds a new profile of the class to the
 * project (or else the workspace) of the context.
 */
public class DeployWizard extends Wizard
{
  private final DeployProfileDt _dt;

  public DeployWizard(DeployProfileDt dt)
  {
    _dt = dt;
  }

  public String getShortLabel()
  {
    return DtArb.getString(17);
  }

  public boolean isAvailable(Context context)
  {
    return context != null && (context.getProject() != null || context.getWorkspace() != null);
  }

  public boolean invoke(Context context)
  {
    DataContainer container = context.getProject() != null ? context.getProject() : context.getWorkspace();
    DeploymentProfiles profiles = DeploymentProfiles.getInstance(container);
    String base = _dt.getDataClass().getSimpleName().toLowerCase();
    int n = 1;
    while (profiles.getProfileByName(base + n) != null)
      n++;
    String name = JOptionPane.showInputDialog(Ide.getMainWindow(), getShortLabel(), base + n);
    if (name == null || name.trim().length() == 0)
      return false;
    profiles.add(Deployment.createDeploymentProfile(container, name.trim(), _dt.getDataClass()));
    return true;
  }
}
