package oracle.ide.util;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.Collection;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;

/**
 * Small helpers of the program: its name, encoding, main window and focus.
 */
public final class IdeUtil
{
  private static String _programName = "";

  private IdeUtil()
  {
  }

  public static void setProgramName(String name)
  {
    _programName = name != null ? name : "";
  }

  public static String getProgramName()
  {
    return _programName;
  }

  /** The encoding of text files: system property ide.encoding or the platform's. */
  public static String getIdeEncoding()
  {
    return System.getProperty("ide.encoding", System.getProperty("file.encoding"));
  }

  public static Frame getMainWindow()
  {
    return Ide.getMainWindow();
  }

  /** Centers the window over the component (on the screen when it is null). */
  public static void centerWindow(Component over, Window window)
  {
    window.setLocationRelativeTo(over);
  }

  /** True for a dotted Java package name. */
  public static boolean isPackageIdentifier(String name)
  {
    if (name == null || name.length() == 0)
      return false;
    for (String part : name.split("\\.", -1))
    {
      if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0)))
        return false;
      for (int i = 1; i < part.length(); i++)
        if (!Character.isJavaIdentifierPart(part.charAt(i)))
          return false;
    }
    return true;
  }

  public static void addAll(Collection target, java.util.Iterator items)
  {
    while (items.hasNext())
      target.add(items.next());
  }

  /** Runs after pending paints: queued twice on the event thread. */
  public static void invokeAfterRepaint(final Runnable r)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        SwingUtilities.invokeLater(r);
      }
    });
  }

  /** Moves the keyboard focus off the focused component. */
  public static void moveFocusAway()
  {
    Component c = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    if (c != null)
      c.transferFocus();
  }

  public static void tryToRestoreFocus(Component c)
  {
    if (c != null && c.isShowing())
      c.requestFocusInWindow();
  }
}
