package oracle.ide.docking;

/**
 * A dockable window that hosts other dockable windows in drawers.
 */
public abstract class DrawerDockableWindow extends DockableWindow
{
  private DrawerModel _model;

  public DrawerDockableWindow(String viewId)
  {
    super(viewId);
  }

  public DrawerModel getModel()
  {
    if (_model == null)
      _model = DockStation.getDockStation().createDrawerModel(this);
    return _model;
  }
}
