package oracle.ide.log;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import oracle.ide.layout.ViewId;
import oracle.ide.view.View;

/**
 * The base of log pages: a view with an id, a tab icon and a tab name (the id's name); logging
 * goes to logMsg on the event thread.
 */
public abstract class AbstractLogPage extends View implements LogPage
{
  private final ViewId _viewId;
  private final Icon _icon;

  protected AbstractLogPage(ViewId id, Icon icon, boolean addPage)
  {
    super(id.getId());
    _viewId = id;
    _icon = icon;
    if (addPage)
      LogManager.getLogManager().addPage(this);
  }

  public String getTabName()
  {
    return _viewId.getName();
  }

  public Icon getTabIcon()
  {
    return _icon;
  }

  public String getToolTip()
  {
    return getTitleName();
  }

  public View getLogPageView()
  {
    return this;
  }

  public void log(final Object message)
  {
    if (SwingUtilities.isEventDispatchThread())
      logMsg(message);
    else
      SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            logMsg(message);
          }
        });
  }

  protected abstract void logMsg(Object message);

  /** Shows the log window with this page in front. */
  public void show()
  {
    LogManager.getLogManager().showPage(this);
  }
}
