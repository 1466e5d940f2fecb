package oracle.ide.controls;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An action with an on/off state (Action.SELECTED_KEY, which toggle buttons and check box menu
 * items follow); a radio action belongs to a group of which one is on.
 */
public class ToggleAction extends AbstractAction
{
  /** Value key: Boolean.TRUE for a radio action. */
  public static final String RADIO = "Radio";

  public ToggleAction()
  {
  }

  public ToggleAction(String name, Icon icon)
  {
    super(name, icon);
  }

  public boolean getState()
  {
    return Boolean.TRUE.equals(getValue(SELECTED_KEY));
  }

  public void setState(boolean state)
  {
    putValue(SELECTED_KEY, Boolean.valueOf(state));
  }

  public boolean isRadio()
  {
    return Boolean.TRUE.equals(getValue(RADIO));
  }

  /** A radio action turns on; any other toggles. */
  public void actionPerformed(ActionEvent e)
  {
    setState(isRadio() || !getState());
  }
}
