/*
 * Handles the Reset Windows command by restoring the LayoutsImpl layouts to their factory
 * settings. The command is enabled only once a LayoutsImpl instance exists.
 */
package oracle.ideimpl.layout;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/**
 * Window > Reset Windows to Factory Settings: lays the windows out as a fresh install does.
 */
public final class ResetWindowsController implements Controller
{
  public static final int RESET_WINDOWS_CMD_ID = Ide.findOrCreateCmdID("LayoutsImpl.RESET_WINDOWS");

  public boolean handleEvent(IdeAction action, Context context)
  {
    // Any other command id returns false, so it is left to other controllers.
    if (action.getCommandId() != RESET_WINDOWS_CMD_ID)
      return false;
    LayoutsImpl.getInstance().restoreLayoutsToFactorySettings();
    return true;
  }

  public boolean update(IdeAction action, Context context)
  {
    if (action.getCommandId() != RESET_WINDOWS_CMD_ID)
      return false;
    // The command stays disabled until LayoutsImpl has an instance.
    action.setEnabled(LayoutsImpl.getInstance() != null);
    return true;
  }
}
