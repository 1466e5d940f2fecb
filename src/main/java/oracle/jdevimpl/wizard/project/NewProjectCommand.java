package oracle.jdevimpl.wizard.project;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/**
 * New Project (id 3): asks the new project's file (NewProjectPanel proposes a free
 * ProjectN/ProjectN.jpr beside the workspace), creates it with its src folder as its content
 * root, adds it to the context's workspace, saves both and makes it the active project.
 */
public class NewProjectCommand extends Command {
  public NewProjectCommand() {
    super(3, NO_CHANGE);
  }

  public int doit() throws Exception {
    Context context = getContext();
    URL url = NewProjectPanel.getProjectURL(context);
    if (url == null)
      return 1;

    URLFileSystem.mkdirs(URLFileSystem.getParent(url));
    Project project = (Project) NodeFactory.findOrCreate(Project.class, url);
    ProjectContent.getInstance(project).getContentSet(ProjectContent.PROJECT_CONTENT_KEY)
      .addRoot(URLFactory.newDirURL(URLFileSystem.getParent(url), "src"));
    project.save();
    Workspace workspace = context.getWorkspace();
    workspace.add(project);
    UpdateMessage.fireChildAdded(workspace, project);
    workspace.save();
    workspace.setActiveProject(project);
    context.setProject(project);
    return 0;
  }
}
