// Stand-in for the menu utilities of the same name: shows a popup menu at a point of a component.
package oracle.bali.ewt.util;

import java.awt.Component;

import javax.swing.JPopupMenu;

public final class MenuUtils
{
  private MenuUtils()
  {
  }

  public static void showPopupMenu(JPopupMenu popup, Component invoker, int x, int y)
  {
    popup.show(invoker, x, y);
  }
}
