/*
 * Builds the main window title for a view from the main title, then the active workspace and
 * project labels, and, for an editor, the long label of its node.
 */
package oracle.ideimpl;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.TitleProvider;
import oracle.ide.editor.Editor;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.util.Assert;
import oracle.ide.view.View;

public final class DefaultTitleProvider
  implements TitleProvider
{
  private final IdeMainWindow mainWindow;

  public DefaultTitleProvider(IdeMainWindow mainWindow)
  {
    this.mainWindow = mainWindow;
  }

  @Override
   public String getTitle(View view)
  {
    Workspace wsp = Ide.getActiveWorkspace();
    Project project = Ide.getActiveProject();
    final StringBuffer title = new StringBuffer();

    // The prefix is added only if Assert.execute runs this task and the launched.from.jdev system
    // property is true.
    Assert.execute(new Runnable() {
      @Override
        public void run() {
        if (Boolean.getBoolean("launched.from.jdev"))
          title.append("LAUNCHED: ");
      }
    });

    title.append(mainWindow.getMainTitle());

    // With main title T, workspace W, project P and editor node N the result is T - W : P : N.
    if (wsp != null)
        title.append(" - ").append(wsp.getShortLabel());

    if (project != null)
        title.append(" : ").append(project.getShortLabel());

    if (view instanceof Editor)
    {
      Editor editor = (Editor) view;
      Context context = editor.getContext();

      // An editor with no context fails the whole title instead of yielding a shorter one.
      if (context == null)
      {
        throw new IllegalStateException("Editor returned null from getContext(): " + editor.getClass());
      }

      Node node = context.getNode();

      if (node != null)
      {
        String longNodeLabel = node.getLongLabel();

        title.append(" : ").append(longNodeLabel);
      }
    }

    return title.toString();
  }
}
