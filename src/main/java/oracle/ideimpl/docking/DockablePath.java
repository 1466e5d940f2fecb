/*
 * Filled in by the path searches: set stores the dock panel, the titled panel and a single holder,
 * and the host is attached separately by the host. The dockable is taken from the last holder.
 * Equality compares the titled panel and the dockable by identity, while hashCode uses only the
 * dockable's identity, so equal paths always hash alike.
 */
package oracle.ideimpl.docking;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableHolder;

/**
 * Where a dockable sits: its host, dock panel, titled panel and holders (outermost first).
 */
public final class DockablePath
{
  private DockPanelHost _dockPanelHost;
  private DockPanel _dockPanel;
  private TitledPanel _titledPanel;
  private final List<DockableHolderImpl> _holders = new ArrayList<DockableHolderImpl>(1);

  void set(DockPanel dockPanel, TitledPanel titledPanel, DockableHolderImpl holder)
  {
    _dockPanel = dockPanel;
    _titledPanel = titledPanel;
    // Earlier holders are discarded, leaving exactly this one.
    _holders.clear();
    _holders.add(holder);
  }

  DockPanelHost getDockPanelHost()
  {
    return _dockPanelHost;
  }

  void setDockPanelHost(DockPanelHost host)
  {
    _dockPanelHost = host;
  }

  DockPanel getDockPanel()
  {
    return _dockPanel;
  }

  void setDockPanel(DockPanel dockPanel)
  {
    _dockPanel = dockPanel;
  }

  public TitledPanel getTitledPanel()
  {
    return _titledPanel;
  }

  List<DockableHolderImpl> getDockableHolders()
  {
    return _holders;
  }

  DockableHolder getLastHolder()
  {
    // An empty list gives null, and getDockable then returns null as well.
    return _holders.isEmpty() ? null : _holders.get(_holders.size() - 1);
  }

  public Dockable getDockable()
  {
    DockableHolder holder = getLastHolder();
    return holder != null ? holder.getDockable() : null;
  }

  public boolean equals(Object o)
  {
    // The host and the dock panel are ignored when comparing paths.
    return o instanceof DockablePath && ((DockablePath) o)._titledPanel == _titledPanel &&
      ((DockablePath) o).getDockable() == getDockable();
  }

  public int hashCode()
  {
    return System.identityHashCode(getDockable());
  }
}
