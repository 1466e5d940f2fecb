// Stand-in for the utility library: finds windows.
package oracle.javatools.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public final class SwingUtils
{
  private SwingUtils()
  {
  }

  /** The active window, or the first visible frame, or null. */
  public static Window getToplevelWindow()
  {
    Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    if (w != null)
      return w;
    for (Frame f : Frame.getFrames())
      if (f.isVisible())
        return f;
    return null;
  }

  public static Frame findFrame(Component c)
  {
    for (Component p = c; p != null; p = p.getParent())
      if (p instanceof Frame)
        return (Frame) p;
    return null;
  }

  public static Window findAncestorFrameOrDialog(Component c)
  {
    for (Component p = c; p != null; p = p.getParent())
      if (p instanceof Frame || p instanceof Dialog)
        return (Window) p;
    return null;
  }
}
