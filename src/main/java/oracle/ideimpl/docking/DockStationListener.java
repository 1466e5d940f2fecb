package oracle.ideimpl.docking;

import java.util.List;

import oracle.ide.layout.Layout;
import oracle.ide.layout.LayoutListener;

/**
 * Lets the dock station load its windows when a layout becomes active and save them.
 */
final class DockStationListener implements LayoutListener
{
  public void init(Layout layout)
  {
    DockStationImpl.getInstance().loadLayout(layout);
  }

  public void save(Layout layout)
  {
    DockStationImpl.getInstance().saveLayout(layout);
  }

  public void close(Layout layout)
  {
  }

  /** The dockables shown. */
  public void addOpenedViews(Layout layout, List openedList)
  {
    for (DockablePath path : DockStationImpl.getInstance().getVisibleDockablePaths())
      openedList.add(path.getDockable());
  }
}
