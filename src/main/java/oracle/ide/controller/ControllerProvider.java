package oracle.ide.controller;

/**
 * A component-level source of a Controller in the controller chain of the active view.
 */
public interface ControllerProvider
{
  public Controller getController();
}
