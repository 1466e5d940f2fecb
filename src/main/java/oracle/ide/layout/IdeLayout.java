package oracle.ide.layout;

/**
 * The layout of the whole program, which resolves to the layout active now.
 */
public interface IdeLayout extends Layout
{
  Layout getActiveLayout();
}
