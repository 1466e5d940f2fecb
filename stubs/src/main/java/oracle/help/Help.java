// Stand-in for the help engine library (oracle.help): registers the application windows that
// receive help (nothing here asks for them back, so they are not kept).
package oracle.help;

import java.awt.Window;

public class Help
{
  public static void registerClientWindow(Window window)
  {
  }

  public static void unregisterClientWindow(Window window)
  {
  }
}
