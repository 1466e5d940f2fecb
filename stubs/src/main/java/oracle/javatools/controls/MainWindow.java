// Stand-in for the controls library class of the same name: registers the program's main frame,
// which dialogs without an owner then use.
package oracle.javatools.controls;

import java.awt.Frame;

import javax.naming.InitialContext;

public final class MainWindow
{
  private static Frame _mainWindow;

  private MainWindow()
  {
  }

  public static void setMainWindow(InitialContext context, Frame window, int priority)
  {
    _mainWindow = window;
  }

  public static Frame getMainWindow()
  {
    return _mainWindow;
  }
}
