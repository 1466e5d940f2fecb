package oracle.ide.controller;

import oracle.ide.Addin;

/**
 * The core module that manages the main window's toolbars. Installed at start by the IDE core.
 */
public abstract class ToolbarManager implements Addin
{
  private static ToolbarManager _toolbarManager;

  public static ToolbarManager getToolbarManager()
  {
    return _toolbarManager;
  }

  public static void setToolbarManager(ToolbarManager toolbarManager)
  {
    _toolbarManager = toolbarManager;
  }
}
