package oracle.ideimpl.docking;

import java.util.LinkedList;

/**
 * Moves the activation to the next or previous shown dockable (commands 42 and 43).
 */
final class DockableSelector
{
  private static final DockableSelector INSTANCE = new DockableSelector();

  static DockableSelector getInstance()
  {
    return INSTANCE;
  }

  /** How many dockables can be selected: the shown ones. */
  int sizeOfDisplayables()
  {
    return DockStationImpl.getInstance().getVisibleDockablePaths().size();
  }

  /** The list starts with the active dockable; the one after it is activated. */
  void selectNext(LinkedList<DockablePath> paths)
  {
    DockStationImpl.getInstance().activateDockable(paths.get(1).getDockable());
  }

  /** The list starts with the active dockable; the last one is activated. */
  void selectPrevious(LinkedList<DockablePath> paths)
  {
    DockStationImpl.getInstance().activateDockable(paths.getLast().getDockable());
  }
}
