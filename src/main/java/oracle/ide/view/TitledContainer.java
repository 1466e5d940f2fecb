package oracle.ide.view;

/**
 * Marks the container that shows a title bar around dockable views.
 */
public interface TitledContainer
{
}
