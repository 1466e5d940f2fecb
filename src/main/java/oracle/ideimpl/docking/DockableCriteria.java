package oracle.ideimpl.docking;

import oracle.ide.docking.Dockable;

/**
 * What a path search looks for: a dockable, or a dock panel.
 */
final class DockableCriteria
{
  private final Dockable _dockable;
  private final DockPanel _dockPanel;

  DockableCriteria(Dockable dockable)
  {
    _dockable = dockable;
    _dockPanel = null;
  }

  DockableCriteria(DockPanel dockPanel)
  {
    _dockable = null;
    _dockPanel = dockPanel;
  }

  boolean matches(Dockable dockable)
  {
    return _dockable != null && _dockable == dockable;
  }

  boolean matches(DockPanel dockPanel)
  {
    return _dockPanel != null && _dockPanel == dockPanel;
  }
}
