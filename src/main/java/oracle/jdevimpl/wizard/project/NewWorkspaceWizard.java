/*
 * Offers a gallery item that creates a new workspace. It asks the AddinManager for a command name,
 * passing a default command class name, then builds that command for the context and runs it with
 * the CommandProcessor. Unlike the empty-project wizard, it needs only a non-null context, since
 * no workspace has to exist yet.
 */
package oracle.jdevimpl.wizard.project;

import javax.swing.Icon;

import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.resource.GalleryArb;
import oracle.ide.util.Assert;
import oracle.ide.wizard.Wizard;
import oracle.javatools.icons.OracleIcons;

public class NewWorkspaceWizard extends Wizard {
  private Icon _icon;

  public NewWorkspaceWizard() {
    super();
  }

  public String getShortLabel() {
    return GalleryArb.getString(27);
  }

  @Override
  public String getLongLabel() {
    return GalleryArb.getString(28);
  }
  
  public boolean isAvailable(Context context) {
    return context != null;
  }

  public Icon getIcon() {
    return OracleIcons.getIcon("application.png");
  } 

  @Override
  public boolean invoke(Context context) {
    AddinManager addinMgr = AddinManager.getAddinManager();
    String cmdName = addinMgr.getCommand(0, "oracle.ide.cmd.NewWorkspaceCommand");
    CommandProcessor cmdProc = CommandProcessor.getInstance();
    Command cmd = CommandProcessor.createCommand(cmdName, context);

    if (cmd != null) {
      try {
        final int retval = cmdProc.invoke(cmd);

        // Any non-zero return value from the command is treated as failure.
        if (retval != 0) {
          return false;
        }
      } catch (Exception ex) {
        // Exceptions are printed and swallowed; like a missing command, they make invoke return
        // false.
        Assert.printStackTrace(ex);
        return false;
      }
    } else {
      return false;
    }

    return true;
  }

}
