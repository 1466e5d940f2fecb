package oracle.ide.docking;

/**
 * A component from which dockables can be dragged.
 */
public interface DockableDragSource
{
}
