package oracle.ide.navigator;

import oracle.ide.layout.ViewId;

/**
 * Manages a navigator (the application or the workspace navigator) and the dockables it hosts.
 * The application navigator (its addin sets it; none without a UI) serves as the workspace
 * navigator too.
 */
public abstract class NavigatorManager
{
  private static NavigatorManager _applicationNavigatorManager;

  public static NavigatorManager getApplicationNavigatorManager()
  {
    return _applicationNavigatorManager;
  }

  public static void setApplicationNavigatorManager(NavigatorManager manager)
  {
    _applicationNavigatorManager = manager;
  }

  public static NavigatorManager getWorkspaceNavigatorManager()
  {
    return _applicationNavigatorManager;
  }

  public abstract NavigatorWindow getNavigatorWindow();

  /** Lets the navigator host the dockable of the view id (e.g. in an accordion). */
  public abstract void registerHostedDockable(ViewId viewId);
}
