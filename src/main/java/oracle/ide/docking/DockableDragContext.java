package oracle.ide.docking;

/**
 * A drag of dockables started from a drag source.
 */
public interface DockableDragContext
{
}
