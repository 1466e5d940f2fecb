package oracle.ide.controls;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.Timer;

import oracle.ide.Ide;

/**
 * Shows the wait cursor over a component (by default the main window) between show and hide;
 * nested show/hide pairs count.
 */
public class WaitCursor
{
  private final Component _component;
  private int _count;
  private Timer _timer;

  public WaitCursor()
  {
    this(null);
  }

  public WaitCursor(Component component)
  {
    _component = component;
  }

  public synchronized void show()
  {
    if (_count++ == 0)
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  /** Shows the wait cursor only once it was needed for delay milliseconds. */
  public synchronized void show(int delay)
  {
    if (_count++ == 0)
    {
      _timer = new Timer(delay, e -> { synchronized (WaitCursor.this) { if (_count > 0) setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); } });
      _timer.setRepeats(false);
      _timer.start();
    }
  }

  public synchronized void hide()
  {
    if (_count > 0 && --_count == 0)
    {
      stopTimer();
      setCursor(null);
    }
  }

  public synchronized void dispose()
  {
    _count = 0;
    stopTimer();
    setCursor(null);
  }

  private void stopTimer()
  {
    if (_timer != null)
    {
      _timer.stop();
      _timer = null;
    }
  }

  private void setCursor(Cursor cursor)
  {
    Component c = _component != null ? _component : Ide.getMainWindow();
    if (c != null)
      c.setCursor(cursor);
  }
}
