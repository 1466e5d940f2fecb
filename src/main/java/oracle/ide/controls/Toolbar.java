package oracle.ide.controls;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * The toolbar of the main window and of views: actions become ToolButtons, toggle actions
 * ToggleToolButtons.
 */
public class Toolbar extends JToolBar
{
  public Toolbar()
  {
    setFloatable(false);
    setRollover(true);
  }

  public ToolButton add(Action action)
  {
    ToolButton button = new ToolButton(action);
    add(button);
    return button;
  }

  public ToggleToolButton addToggleButton(ToggleAction action)
  {
    ToggleToolButton button = new ToggleToolButton(action);
    add(button);
    return button;
  }

  /** The actions of the toolbar's buttons, in order. */
  public Action[] getActions()
  {
    List<Action> actions = new ArrayList<Action>();
    for (Component c : getComponents())
    {
      if (c instanceof ToolbarGroup)
      {
        for (Action a : ((ToolbarGroup) c).getActions())
          actions.add(a);
      }
      else if (c instanceof AbstractButton)
        actions.add(((AbstractButton) c).getAction());
    }
    return actions.toArray(new Action[actions.size()]);
  }

  /** Shows the mouse as over the given item only (null: over none). */
  public void setOver(Component item)
  {
    for (Component c : getComponents())
    {
      if (c instanceof AbstractButton)
        ((AbstractButton) c).getModel().setRollover(c == item);
    }
  }

  public void dispose()
  {
    removeAll();
  }
}
