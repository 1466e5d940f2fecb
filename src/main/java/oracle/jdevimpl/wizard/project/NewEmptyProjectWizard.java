/*
 * Offers a gallery item that starts an empty project. It asks the AddinManager for a command name,
 * builds that command for the given context and runs it through the CommandProcessor. It is shown
 * only when the context has a workspace, and invoke reports true only when the command is created
 * and returns 0.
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

public class NewEmptyProjectWizard extends Wizard {
  
  public NewEmptyProjectWizard() {
    super();
  }

  public String getShortLabel() {
    return GalleryArb.getString(25);
  }

  @Override
  public String getLongLabel() {
    return GalleryArb.getString(26);
  }
  
  public boolean isAvailable(Context context) {
    return context != null && context.getWorkspace() != null;
  }

  public Icon getIcon() {
    return OracleIcons.getIcon("project.png");
  } 

  @Override
  public boolean invoke(Context context) { 
    boolean result = false;
    
    AddinManager addinMgr = AddinManager.getAddinManager();
    String cmdName = addinMgr.getCommand(3, null);
    CommandProcessor cmdProc = CommandProcessor.getInstance();
    Command cmd = CommandProcessor.createCommand(cmdName, context);

    // When no command could be created, nothing runs and invoke returns false.
    if (cmd != null) {
      try {
        final int retval = cmdProc.invoke(cmd);

        if (retval == 0) {
          result = true;
        }
      } catch (Exception ex) {
        // Exceptions from the command are printed, not rethrown, so the caller only sees false.
        Assert.printStackTrace(ex);
      }
    }

    return result;
  }


  
}
