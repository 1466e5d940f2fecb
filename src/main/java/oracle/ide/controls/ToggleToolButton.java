package oracle.ide.controls;

/**
 * The toggle button a Toolbar makes for a ToggleAction.
 */
public class ToggleToolButton extends BaseToggleToolButton
{
  public ToggleToolButton(ToggleAction action)
  {
    super(action);
  }
}
