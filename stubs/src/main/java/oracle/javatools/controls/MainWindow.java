// Stand-in for the controls library class of the same name: registers the program's main frame
// (nothing here asks for it back, so the registration is not kept).
package oracle.javatools.controls;

import java.awt.Frame;

import javax.naming.InitialContext;

public final class MainWindow
{
  private MainWindow()
  {
  }

  public static void setMainWindow(InitialContext context, Frame window, int priority)
  {
  }
}
