/*
 * Deletes applications (workspaces), offering two choices: taking them out of the open
 * applications, or erasing them from disk. The dialog lists the application names without their
 * extensions, shows no details panel and starts on the first choice. The workspace strategy erases
 * each project with one shared visitor and records the files it could not delete. It then removes
 * the workspace from the IDE's list and notifies observers, runs the default strategy, and deletes
 * the application's folder if it is now empty.
 */
package oracle.ideimpl.navigator.delete.handler;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.navigator.DeleteActionHandler;
import oracle.ide.resource.DeleteDialogArb;
import oracle.ideimpl.navigator.delete.model.DeleteFileVisitor;
import oracle.ideimpl.navigator.delete.model.FileSystemModelUtils;
import oracle.ideimpl.navigator.delete.model.ProjectModel;
import oracle.ideimpl.navigator.delete.ui.IdeModelTree;

/**
 * Deletes applications (workspaces): closes them and takes them out of the open applications;
 * erasing from disk also erases each of their projects (as DeleteProjectActionHandler does) and
 * the application file, then its folder if it ends up empty.
 */
public final class DeleteWorkspaceActionHandler extends DeleteActionHandler<Workspace>
{
  private final class WorkspaceDeleteStrategy extends DeleteStrategy<Workspace>
  {
    @Override
    public boolean delete(Workspace workspace)
    {
      // One visitor serves every project, so files left undeleted in any project end up in a
      // single list.
      DeleteFileVisitor deletor = new DeleteFileVisitor();
      for (Project project : workspace.projects())
        DeleteProjectActionHandler.deleteProject(project, new ArrayList<URL>(), deletor);
      addAllToNondeleted(deletor.getUndeleted());
      Workspaces workspaces = Ide.getWorkspaces();
      // Observers hear of the removal only when the workspace was actually in the list.
      if (workspaces.remove(workspace))
        UpdateMessage.fireChildRemoved(workspaces, workspace);
      // If this returns false, the projects have already been erased and the workspace removed,
      // but the folder cleanup below is skipped.
      if (!DeleteActionHandler.getDefaultDeleteStrategy().delete(workspace))
        return false;
      File folder = FileSystemModelUtils.urlToFile(workspace.getURL()).getParentFile();
      // This is true only for an existing folder with no entries, so a folder that still holds
      // anything, including a file that failed to delete, stays on disk.
      if (FileSystemModelUtils.isFolderEmpty(folder))
      {
        DeleteFileVisitor folderDeletor = new DeleteFileVisitor();
        // For an empty folder, this only visits the folder itself.
        FileSystemModelUtils.deleteFolderRecursively(folder, folderDeletor);
        addAllToNondeleted(folderDeletor.getUndeleted());
      }
      return true;
    }
  }

  public DeleteWorkspaceActionHandler(Context context)
  {
    super(context);
    // Every delete this handler runs uses the workspace strategy.
    setDeleteStrategy(new WorkspaceDeleteStrategy());
  }

  @Override
  protected Component createDeleteDetailsComponent()
  {
    return new JPanel();
  }

  @Override
  protected DeleteActionHandler.DetailsTextConfig getDetailsTextConfig()
  {
    List<Workspace> workspaces = getNodes();
    StringBuilder names = new StringBuilder();
    for (Workspace workspace : workspaces)
    {
      if (names.length() != 0)
        names.append(", ");
      // For example, "A.jws" and "B.jws" become "A, B" in the header.
      names.append(IdeModelTree.trimExtension(workspace.getShortLabel()));
    }
    // The options are listed in the same order as the indexes selectedOption maps, 0 and 1.
    return new DetailsTextConfigBuilder().title(DeleteDialogArb.getString(0))
      .header(MessageFormat.format(DeleteDialogArb.getString(1), names))
      .options(new String[] { DeleteDialogArb.getString(3), DeleteDialogArb.getString(5) })
      .confirmTitle(DeleteDialogArb.getString(10)).confirmMessage(DeleteDialogArb.getString(11))
      .build();
  }

  @Override
  protected boolean hasOptions()
  {
    return true;
  }

  @Override
  protected DeleteOption selectedOption(int optionIndex)
  {
    // -1 means the dialog was cancelled, and any other unlisted index throws.
    switch (optionIndex)
    {
    case -1:
      return DeleteOption.Cancelled;
    case 0:
      return DeleteOption.RemoveFromParent;
    case 1:
      return DeleteOption.EraseFromDisk;
    default:
      throw new IllegalComponentStateException("Option Selected was in an unknown state:" + optionIndex);
    }
  }

  @Override
  protected void selectedOptionChanged(DeleteOption deleteOption)
  {
    // There are no details to show.
    deleteDetailsAvailable(false);
  }

  @Override
  protected void preLaunchDialog()
  {
    super.preLaunchDialog();
    // Option 0 is chosen after the base class has prepared the dialog, so it opens on removal
    // rather than on erasing.
    super.setSelectedOption(0);
  }
}
