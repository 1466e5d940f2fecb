package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * A toolbar toggle button for a ToggleAction: it shows the action's icon, not its text, and is
 * selected while the action's state is on.
 */
public class BaseToggleToolButton extends JToggleButton implements ToolbarGroup
{
  public BaseToggleToolButton(ToggleAction action)
  {
    setModel(createModel());
    putClientProperty("hideActionText", Boolean.TRUE);
    setHorizontalAlignment(SwingConstants.CENTER);
    setFocusable(false);
    setAction(action);
  }

  protected ButtonModel createModel()
  {
    return new JToggleButton.ToggleButtonModel();
  }

  public Action[] getActions()
  {
    return new Action[] { getAction() };
  }
}
