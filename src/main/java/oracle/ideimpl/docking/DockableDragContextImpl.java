package oracle.ideimpl.docking;

import oracle.ide.docking.DockableDragContext;
import oracle.ide.docking.DockableDragSource;

/**
 * A drag of dockables from a drag source.
 */
final class DockableDragContextImpl implements DockableDragContext
{
  DockableDragContextImpl(DockableDragSource source)
  {
  }
}
