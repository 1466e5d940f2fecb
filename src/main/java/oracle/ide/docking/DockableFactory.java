package oracle.ide.docking;

import oracle.ide.layout.ViewId;

/**
 * Creates the dockables of one view type and docks them at their default places.
 */
public interface DockableFactory
{
  /** Docks the factory's dockables at their default places. */
  void install();

  Dockable getDockable(ViewId viewId);
}
