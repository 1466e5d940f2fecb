package oracle.ideimpl.docking;

import java.awt.Point;
import java.util.List;

import oracle.ide.util.StructuredPropertyAccess;
import oracle.ideimpl.controls.dockLayout.DockInsertionPoint;
import oracle.ideimpl.controls.dockLayout.XMLDockLayoutPersistence;

/**
 * A place that hosts a dock panel: a side of the main window or a floating window.
 */
interface DockPanelHost
{
  DockPanel getDockPanel();

  boolean getDockablePath(DockablePath path, DockableCriteria criteria);

  void getDockablePaths(List<DockablePath> paths);

  boolean getActiveDockablePath(DockablePath path);

  boolean activateDockable(DockablePath path);

  void setDockableVisible(DockablePath path, boolean visible, int flags);

  /** Applies the visibility layout; at startup dockables it does not name keep their state. */
  void loadVisibilityLayout(VisibilityLayout layout, boolean startup, int flags);

  void saveVisibilityLayout(VisibilityLayout layout);

  /** The insertion point at the screen point, or null. */
  DockInsertionPoint getDockInsertionAt(Point screenPoint);

  StructuredPropertyAccess saveLayout(XMLDockLayoutPersistence persistence);
}
