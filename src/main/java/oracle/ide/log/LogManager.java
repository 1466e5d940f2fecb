package oracle.ide.log;

import oracle.ide.controller.ContextMenu;
import oracle.ide.layout.ViewId;

/**
 * Keeps the log pages of the program in the log window and gives them a shared context menu.
 */
public class LogManager
{
  private static LogManager _logManager;

  private final ContextMenu _contextMenu = new ContextMenu();
  private LogWindow _logWindow;

  protected LogManager()
  {
  }

  public static synchronized LogManager getLogManager()
  {
    if (_logManager == null)
      _logManager = new LogManager();
    return _logManager;
  }

  /** The program's log window (made on first use, with its default page). */
  public static LogWindow getIdeLogWindow()
  {
    LogManager manager = getLogManager();
    synchronized (manager)
    {
      if (manager._logWindow == null)
      {
        manager._logWindow = new LogWindow();
        new DefaultLogPage(new ViewId(LogWindow.VIEW_ID), null, true);
      }
      return manager._logWindow;
    }
  }

  public ContextMenu getContextMenu()
  {
    return _contextMenu;
  }

  public void addPage(LogPage page)
  {
    getIdeLogWindow().addPage(page);
  }

  public void removePage(LogPage page)
  {
    getIdeLogWindow().removePage(page);
  }

  public void showPage(LogPage page)
  {
    getIdeLogWindow().showPage(page);
  }
}
