package oracle.ide.controls;

import javax.swing.Action;

/**
 * A toolbar item that stands for one or more actions.
 */
public interface ToolbarGroup
{
  Action[] getActions();
}
