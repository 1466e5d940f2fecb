/*
 * Carries out the host operations by walking the titled panels of the dock panel that each
 * subclass returns from getDockPanel. Path searches stop at the first match, trying the dock panel
 * itself before each of its titled panels in order. Visibility layouts are read and written per
 * dockable under its unique name, while the minimized state belongs to the whole titled panel.
 * Activation uses the dock station's active view handler, and a minimized panel is raised through
 * the shutter manager first.
 */
package oracle.ideimpl.docking;

import java.awt.Point;
import java.util.List;

import oracle.ide.docking.Dockable;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ide.view.View;
import oracle.ideimpl.ActiveViewHandlerImpl;
import oracle.ideimpl.controls.dockLayout.DockInsertionPoint;
import oracle.ideimpl.controls.dockLayout.DockLayoutConstraint;
import oracle.ideimpl.controls.dockLayout.XMLDockLayoutPersistence;
import oracle.ideimpl.docking.shutter.ShutterManager;

/**
 * What every dock panel host does through its dock panel's titled panels.
 */
abstract class AbstractDockPanelHost implements DockPanelHost
{
  public abstract DockPanel getDockPanel();

  public abstract DockInsertionPoint getDockInsertionAt(Point screenPoint);

  public abstract StructuredPropertyAccess saveLayout(XMLDockLayoutPersistence persistence);

  /** Docks the titled panel in this host's dock panel. */
  void dock(TitledPanel tp, DockLayoutConstraint dlc)
  {
    getDockPanel().dock(tp, dlc);
  }

  public boolean getDockablePath(DockablePath path, DockableCriteria criteria)
  {
    DockPanel dockPanel = getDockPanel();
    // The dock panel is checked before its titled panels, so a criteria built for a dock panel
    // matches without descending, and only the dock panel is set on the path.
    if (criteria.matches(dockPanel))
    {
      path.setDockPanel(dockPanel);
      return true;
    }
    for (TitledPanel tp : dockPanel.getAllTitledPanels())
    {
      // Each titled panel fills in the path itself; the first one that reports a match ends the
      // search, so a dockable found in two panels resolves to the earlier one.
      if (tp.getDockablePath(path, criteria))
        return true;
    }
    return false;
  }

  public void getDockablePaths(List<DockablePath> paths)
  {
    for (TitledPanel tp : getDockPanel().getAllTitledPanels())
    {
      // Remembers where this panel's entries begin, so only the paths it just appended get this
      // host; entries already in the list, possibly from other hosts, keep theirs.
      int before = paths.size();
      tp.getDockablePaths(paths);
      for (int i = before; i < paths.size(); i++)
        paths.get(i).setDockPanelHost(this);
    }
  }

  /** The path of the active view, when it is a dockable of this host. */
  public boolean getActiveDockablePath(DockablePath path)
  {
    ActiveViewHandlerImpl avh = DockStationImpl.getInstance().getActiveViewHandler();
    // With no handler or no last active view, view is null, the instanceof test fails and the
    // method returns false.
    View view = avh != null ? avh.getLastActiveView() : null;
    return view instanceof Dockable && getDockablePath(path, new DockableCriteria((Dockable) view));
  }

  public boolean activateDockable(DockablePath path)
  {
    TitledPanel tp = path.getTitledPanel();
    // A minimized panel's holder is raised through the shutter manager before the panel activates
    // the dockable.
    if (tp.isMinimized())
      ShutterManager.getInstance().raise(tp.getHolder(path.getDockable()));
    return tp.activateDockable(path.getDockable());
  }

  public void setDockableVisible(DockablePath path, boolean visible, int flags)
  {
    TitledPanel tp = path.getTitledPanel();
    // Visibility is set through the dockable's index among the panel's clients.
    tp.setClientVisible(tp.indexOfClient(path.getDockable()), visible, flags);
  }

  public void loadVisibilityLayout(VisibilityLayout layout, boolean startup, int flags)
  {
    for (TitledPanel tp : getDockPanel().getAllTitledPanels())
    {
      // minimize ORs the minimized flags of the named dockables in this panel, so a single
      // minimized entry minimizes the whole panel.
      boolean minimize = false, anyKnown = false;
      for (int i = 0; i < tp.getClientCount(); i++)
      {
        String name = tp.getHolder(i).getDockable().getUniqueName();
        // Dockables the layout does not name are left as they are.
        if (!layout.contains(name))
          continue;
        anyKnown = true;
        tp.setClientVisible(i, layout.isVisible(name), flags);
        minimize |= layout.isMinimized(name);
        // If several entries are raised, each one selects in turn, so the last raised one in
        // client order ends up selected.
        if (layout.isRaised(name))
          tp.selectClient(i);
      }
      // A panel with no named dockables is left alone; otherwise it changes only when its state
      // differs. Example: clients A minimized and B not gives minimize true, so a shown panel is
      // minimized.
      if (anyKnown && minimize != tp.isMinimized())
      {
        if (minimize)
          tp.minimize(false, flags);
        else
          tp.restoreMinimized();
      }
    }
  }

  public void saveVisibilityLayout(VisibilityLayout layout)
  {
    for (TitledPanel tp : getDockPanel().getAllTitledPanels())
    {
      // The selected holder is read once, so the holder that is the same object is saved as
      // raised.
      TitledPanelHolder selected = tp.getSelectedHolder();
      for (int i = 0; i < tp.getClientCount(); i++)
      {
        TitledPanelHolder holder = tp.getHolder(i);
        String name = holder.getDockable().getUniqueName();
        layout.setVisible(name, holder.isVisible());
        // The minimized flag comes from the panel, so every client of one panel is saved with the
        // same value, which matches the OR applied on load.
        layout.setMinimized(name, tp.isMinimized());
        layout.setRaised(name, holder == selected);
      }
    }
  }
}
