package oracle.ide.navigator;

import oracle.ide.layout.ViewId;

/**
 * Manages a navigator (the application or the workspace navigator) and the dockables it hosts.
 * This program has no navigator addin, so neither manager exists.
 */
public abstract class NavigatorManager
{
  public static NavigatorManager getApplicationNavigatorManager()
  {
    return null;
  }

  public static NavigatorManager getWorkspaceNavigatorManager()
  {
    return null;
  }

  public abstract NavigatorWindow getNavigatorWindow();

  /** Lets the navigator host the dockable of the view id (e.g. in an accordion). */
  public abstract void registerHostedDockable(ViewId viewId);
}
