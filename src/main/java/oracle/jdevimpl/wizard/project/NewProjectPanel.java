package oracle.jdevimpl.wizard.project;

import java.net.URL;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.ide.Context;
import oracle.ide.component.NewFilePanel;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.ComponentArb;
import oracle.ide.util.Assert;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.resource.WizardsArb;

/**
 * Panel for creation of a new project.
 *
 */
public class NewProjectPanel extends NewFilePanel {
  private Workspace _wksp;
  private static final String HELP_TOPIC = "f1_idednewproject_html";

  public NewProjectPanel() {
    super();
    setFileExtension(".jpr");          // NON-NLS
    setFileType(WizardsArb.getString(5));
    setFilePrompt(ComponentArb.getString(23));
    setShowExtension(false);
  }

  /**
   * Creates and returns a DialogHeader used to decorate the top of the
   * file creation panel.
   */
  final protected DialogHeader createDialogHeader() {
    DialogHeader h = new DialogHeader();
    h.setHeaderDescription(WizardsArb.getString(486));
    h.setHeaderImage(OracleIcons.toImage(OracleIcons.getIcon("header/project.png")));
    return h;
  }
  
  /**
   * Shows the dialog and returns the URL chosen for the new project.
   */
  public static URL getProjectURL(Context ctx) {
    NewProjectPanel panel = new NewProjectPanel();
    panel.setContext(ctx);
    HelpSystem.getHelpSystem().registerTopic(panel, HELP_TOPIC);
    return panel.runDialog(WizardsArb.getString(0));
  }
  
  /**
   * Sets no context itself, so setContext must run first or the directory and file name stay
   * unset.
   */
  public URL getProjectURL(Runnable runnable) {
    HelpSystem.getHelpSystem().registerTopic(this, HELP_TOPIC);
    return runDialog(WizardsArb.getString(
                                 0), runnable);
  }
  
  /** 
   * Sets the context to be used to create the new project.
   */
  public void setContext(Context ctx) {
    // Both the context and its workspace must be non-null, because the project location is derived
    // from the workspace URL.
    Assert.check(ctx != null);
    _wksp = ctx.getWorkspace();
    Assert.check(_wksp != null);
    DefaultNameGenerator nameGen = 
              new DefaultNameGenerator(Project.getDefaultName(), null, 1);

    URL wkspURL = _wksp.getURL();
    URL dirURL = URLFileSystem.getParent(wkspURL);
    // Picks a name under the workspace's parent directory that is not yet taken, numbering from 1
    // on the default project name.
    URL projDir = URLFactory.newUniqueURL(dirURL, nameGen);
  
    // Make sure the project location is a directory URL.
    if (!URLFileSystem.isDirectoryPath(projDir)) {
      projDir = URLFactory.newDirURL(URLFileSystem.getParent(projDir), 
                                   URLFileSystem.getFileName(projDir));
    }
    
    setDirectoryURL(projDir);
    String name = URLFileSystem.getFileName(projDir);
    // The project file repeats the directory name, so a directory named Project1 gives
    // Project1.jpr.
    setFileName(name + ".jpr");                // NON-NLS
  }
}
