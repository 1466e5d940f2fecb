package oracle.ide.docking;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JFrame;

import oracle.ide.Addin;
import oracle.ide.layout.ViewId;

/**
 * The docking system of the main window: docks, floats, shows, hides and closes dockables.
 * The program's instance is set by the core at start.
 */
public abstract class DockStation implements Addin
{
  private static DockStation _dockStation;

  public static DockStation getDockStation()
  {
    return _dockStation;
  }

  public static void setDockStation(DockStation dockStation)
  {
    _dockStation = dockStation;
  }

  /** Builds the docking areas around centerPanel inside topPanel of the main window frame. */
  public abstract void install(JFrame frame, Container topPanel, JComponent centerPanel);

  public abstract void registerDockableFactory(String viewTypeId, DockableFactory factory);

  /** Docks the dockable where the param says (factories call this from install). */
  public abstract void dock(Dockable dockable, DockingParam dockingParam);

  public abstract void close(Dockable dockable);

  public abstract void setDockableVisible(Dockable dockable, boolean visible);

  public abstract boolean activateDockable(Dockable dockable);

  public abstract boolean activateAnyDockable();

  /** The cached dockable of the view id, or null. */
  public abstract Dockable getDockable(ViewId viewId);

  /** A null dockable registers the listener for all dockables. */
  public abstract void addDockableListener(DockableListener l, Dockable d);

  public abstract DockableDragContext createDockableDragContext(DockableDragSource dockableDragSource);

  protected abstract DrawerModel createDrawerModel(DrawerDockableWindow drawerDockableWindow);
}
