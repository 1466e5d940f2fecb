package oracle.ide.log;

import oracle.ide.view.View;

/**
 * A page of the log window.
 */
public interface LogPage
{
  /** Logs the message (any object; a Collection is shown as a list). */
  void log(Object message);

  /** The view showing this page. */
  View getLogPageView();
}
