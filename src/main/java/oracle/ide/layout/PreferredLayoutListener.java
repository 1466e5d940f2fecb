package oracle.ide.layout;

/**
 * Registered for an editor class whose documents prefer a layout of their own.
 */
public interface PreferredLayoutListener
{
}
