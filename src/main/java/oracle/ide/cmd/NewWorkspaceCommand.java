package oracle.ide.cmd;

import java.io.File;
import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.component.NewFilePanel;
import oracle.ide.controller.Command;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.GalleryArb;

/**
 * New Application (id 0, as the gallery's wizard runs it): the user names the application file
 * (ApplicationN.jws in its own folder of the same name, beside the active application or in the
 * user's home, by default); the application is created, saved and made the active one.
 */
public class NewWorkspaceCommand extends Command
{
  public NewWorkspaceCommand()
  {
    super(0, NO_UNDO);
  }

  public int doit() throws Exception
  {
    Workspace active = Ide.getActiveWorkspace();
    URL parent = active != null && active.getURL() != null
      ? URLFileSystem.getParent(URLFileSystem.getParent(active.getURL()))
      : URLFactory.newDirURL(new File(System.getProperty("user.home")));
    URL dir = URLFactory.newUniqueURL(parent, new DefaultNameGenerator("Application", null, 1));
    String name = URLFileSystem.getFileName(dir);
    URL url = URLFactory.newFileURL(new File(URLFileSystem.getPlatformPathName(dir), name + ".jws"));
    if (Ide.getIdeArgs().getCreateUI())
    {
      NewFilePanel panel = new NewFilePanel();
      panel.setFileExtension(".jws");
      panel.setDirectoryURL(URLFileSystem.getParent(url));
      panel.setFileName(name + ".jws");
      url = panel.runDialog(GalleryArb.getString(27));
      if (url == null)
        return 1;
    }
    Workspace workspace = (Workspace) NodeFactory.findOrCreate(Workspace.class, url);
    URLFileSystem.mkdirs(URLFileSystem.getParent(url));
    workspace.save();
    Ide.getWorkspaces().add(workspace);
    UpdateMessage.fireChildAdded(Ide.getWorkspaces(), workspace);
    Ide.setActiveWorkspace(workspace);
    return 0;
  }
}
