package oracle.ideimpl.jsr198;

import oracle.ide.controller.ToolbarManager;
import oracle.ide.controls.Toolbar;

/**
 * The toolbar manager: it owns the main window's toolbar.
 */
public final class ToolbarManagerImpl extends ToolbarManager
{
  private final Toolbar _toolbar = new Toolbar();

  public void initialize()
  {
  }

  public Toolbar getToolbar()
  {
    return _toolbar;
  }
}
