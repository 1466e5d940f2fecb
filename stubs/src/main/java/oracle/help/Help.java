// Stand-in for the help engine library (oracle.help): keeps the application windows that receive help.
package oracle.help;

import java.awt.Window;

import java.util.ArrayList;
import java.util.List;

public class Help
{
  private static final List<Window> _clientWindows = new ArrayList<Window>();

  public static synchronized void registerClientWindow(Window window)
  {
    if (!_clientWindows.contains(window))
      _clientWindows.add(window);
  }

  public static synchronized void unregisterClientWindow(Window window)
  {
    _clientWindows.remove(window);
  }
}
