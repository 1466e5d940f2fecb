package oracle.ide.controls;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * Shows the popup menu of a toolbar button below the button.
 */
public final class MenuToolButtonUtils
{
  private MenuToolButtonUtils()
  {
  }

  public static void showComponentPopupMenu(Component button, JPopupMenu popup)
  {
    popup.show(button, 0, button.getHeight());
  }
}
