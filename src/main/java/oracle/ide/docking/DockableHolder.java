package oracle.ide.docking;

import javax.swing.JComponent;

/**
 * Holds one dockable inside a docking container.
 */
public interface DockableHolder
{
  Dockable getDockable();

  /** The component showing the dockable, or null while it is not shown. */
  JComponent getComponent_2();
}
