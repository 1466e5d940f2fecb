/*
 * Pairs a dockable with a visible flag that this class only stores and never acts on.
 * getComponent_2 returns the dockable's GUI when it is a JComponent, and null otherwise.
 */
package oracle.ideimpl.docking;

import java.awt.Component;

import javax.swing.JComponent;

import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableHolder;

/**
 * Holds a dockable and whether it is shown in its container.
 */
class DockableHolderImpl implements DockableHolder
{
  private final Dockable _dockable;
  /**
   * False until setVisible is called.
   */
  private boolean _visible;

  DockableHolderImpl(Dockable dockable)
  {
    _dockable = dockable;
  }

  public Dockable getDockable()
  {
    return _dockable;
  }

  public JComponent getComponent_2()
  {
    Component c = _dockable.getGUI();
    return c instanceof JComponent ? (JComponent) c : null;
  }

  boolean isVisible()
  {
    return _visible;
  }

  void setVisible(boolean visible)
  {
    _visible = visible;
  }
}
