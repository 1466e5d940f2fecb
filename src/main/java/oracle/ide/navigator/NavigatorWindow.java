package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.docking.DockableWindow;

/**
 * The dockable window of a navigator.
 */
public abstract class NavigatorWindow extends DockableWindow
{
  protected NavigatorWindow(String viewId)
  {
    super(viewId);
  }

  public abstract NavigatorManager getManager();

  /** Shows the context's node in the navigator. */
  public abstract void openContext(Context context);
}
