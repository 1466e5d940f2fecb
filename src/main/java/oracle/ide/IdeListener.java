package oracle.ide;

import java.util.EventListener;

/**
 * Life-cycle events of the program, fired by Ide.
 */
public interface IdeListener extends EventListener
{
  void addinsLoaded(IdeEvent e);

  void mainWindowOpened(IdeEvent e);

  void mainWindowClosing(IdeEvent e);
}
