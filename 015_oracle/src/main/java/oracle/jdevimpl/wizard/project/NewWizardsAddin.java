package oracle.jdevimpl.wizard.project;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.wizard.Wizard;

/**
 * The File menu's first items: New Application and New Project (there is no New gallery here).
 * Each runs its wizard on the menu's context where the wizard is available.
 */
public final class NewWizardsAddin implements Addin, Controller
{
  static final int NEW_APPLICATION_CMD_ID =
    Ide.findOrCreateCmdID("oracle.jdevimpl.wizard.project.NewApplication");
  static final int NEW_PROJECT_CMD_ID =
    Ide.findOrCreateCmdID("oracle.jdevimpl.wizard.project.NewProject");

  private final Wizard _newApplication = new NewWorkspaceWizard();
  private final Wizard _newProject = new NewEmptyProjectWizard();

  public void initialize()
  {
    add(NEW_APPLICATION_CMD_ID, _newApplication, 1);
    add(NEW_PROJECT_CMD_ID, _newProject, 2);
  }

  private void add(int cmdId, Wizard wizard, float weight)
  {
    IdeAction action = IdeAction.get(cmdId, null, wizard.getShortLabel(), null, null,
                                     wizard.getIcon(), null, true);
    action.addController(this);
    Ide.getMenubar().add(Ide.getMenubar().createMenuItem(action, weight), MenuManager.getJMenu("File"), 0);
  }

  private Wizard getWizard(IdeAction action)
  {
    return action.getCommandId() == NEW_APPLICATION_CMD_ID ? _newApplication :
      action.getCommandId() == NEW_PROJECT_CMD_ID ? _newProject : null;
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    Wizard wizard = getWizard(action);
    if (wizard == null)
      return false;
    if (wizard.isAvailable(context))
      wizard.invoke(context);
    return true;
  }

  public boolean update(IdeAction action, Context context)
  {
    Wizard wizard = getWizard(action);
    if (wizard == null)
      return false;
    action.setEnabled(wizard.isAvailable(context));
    return true;
  }
}
