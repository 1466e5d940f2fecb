package oracle.ideimpl.navigator.delete.model;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;

/**
 * Model helpers of the delete handlers.
 */
public final class IdeUtils
{
  private IdeUtils()
  {
  }

  /**
   * Takes the project out of the context's workspace (the active one when the context has
   * none); the workspace is left with unsaved changes and its observers are told.
   */
  public static void removeFromOwner(Project project, Context context)
  {
    Workspace workspace = context != null ? context.getWorkspace() : null;
    if (workspace == null)
      workspace = Ide.getActiveWorkspace();
    if (workspace != null && workspace.remove(project))
      UpdateMessage.fireChildRemoved(workspace, project);
  }
}
