// Stand-in for the window utilities of the same name: the program's active window.
package oracle.bali.ewt.util;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

public final class WindowUtils
{
  private WindowUtils()
  {
  }

  public static Window getActiveWindow()
  {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }
}
