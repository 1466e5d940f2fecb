package oracle.ide.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Focus and placement helpers.
 */
public final class GraphicsUtils
{
  private GraphicsUtils()
  {
  }

  private static Component focusOwner()
  {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  public static boolean isAncestorOfFocusedComponent(Component c)
  {
    Component f = focusOwner();
    return c != null && f != null && (c == f || (c instanceof Container && SwingUtilities.isDescendingFrom(f, c)));
  }

  /** The focused component inside c, or null. */
  public static Component getFocusedChildComponent(Component c)
  {
    return isAncestorOfFocusedComponent(c) ? focusOwner() : null;
  }

  /** c itself when it can take the focus, else its first child (deep, when asked) that can. */
  public static Component getFocusableComponentOrChild(Component c, boolean deep)
  {
    if (c == null)
      return null;
    if (c.isFocusable() && c.isVisible() && c.isEnabled() && !(c instanceof Container && ((Container) c).getComponentCount() > 0 && !(c instanceof javax.swing.JComponent && ((javax.swing.JComponent) c).isRequestFocusEnabled())))
      return c;
    if (c instanceof Container)
    {
      for (Component child : ((Container) c).getComponents())
      {
        Component f = deep ? getFocusableComponentOrChild(child, true) : (child.isFocusable() ? child : null);
        if (f != null)
          return f;
      }
    }
    return c.isFocusable() ? c : null;
  }

  /** The same for a Swing component (the focusable one found, if it is a Swing component). */
  public static javax.swing.JComponent getFocusableComponentOrChild(javax.swing.JComponent c, boolean deep)
  {
    Component f = getFocusableComponentOrChild((Component) c, deep);
    return f instanceof javax.swing.JComponent ? (javax.swing.JComponent) f : null;
  }

  /** Focuses the component or its first focusable child; returns it (null when none). */
  public static Component focusComponentOrChild(Component c, boolean deep)
  {
    Component f = getFocusableComponentOrChild(c, deep);
    if (f != null)
      f.requestFocusInWindow();
    return f;
  }

  public static void centerWindowOnComponent(Window w, Component c)
  {
    w.setLocationRelativeTo(c);
  }

  /** Where to show a popup for a mouse event: at the mouse (the origin without an event). */
  public static Point getPopupMenuShowPoint(JPopupMenu popup, MouseEvent event)
  {
    return event != null ? event.getPoint() : new Point(0, 0);
  }
}
