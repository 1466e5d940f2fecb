/*
 * Keeps one lazily created dispatcher that hooks into the AWT toolkit for mouse events only while
 * it has listeners, and forwards each event by its ID to the matching method of every listener.
 */
package oracle.ide.controls;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes every mouse event of the program, whatever component it goes to, to its listeners.
 */
public final class GlobalMouseDispatcher implements AWTEventListener
{
  private static GlobalMouseDispatcher _instance;
  private final CopyOnWriteArrayList<MouseListener> _listeners = new CopyOnWriteArrayList<MouseListener>();

  private GlobalMouseDispatcher()
  {
  }

  public static synchronized GlobalMouseDispatcher getInstance()
  {
    if (_instance == null)
      _instance = new GlobalMouseDispatcher();
    return _instance;
  }

  public void addMouseListener(MouseListener l)
  {
    // The toolkit hook is added only when the list goes from empty to non-empty, so it is
    // registered once however many listeners join.
    if (_listeners.isEmpty())
      Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
    _listeners.addIfAbsent(l);
  }

  public void removeMouseListener(MouseListener l)
  {
    _listeners.remove(l);
    if (_listeners.isEmpty())
      Toolkit.getDefaultToolkit().removeAWTEventListener(this);
  }

  public void eventDispatched(AWTEvent event)
  {
    MouseEvent e = (MouseEvent) event;
    // The copy-on-write list lets listeners be added or removed during dispatch without disturbing
    // this loop; motion and wheel events never arrive, since only MOUSE_EVENT_MASK is registered.
    for (MouseListener l : _listeners)
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_PRESSED: l.mousePressed(e); break;
        case MouseEvent.MOUSE_RELEASED: l.mouseReleased(e); break;
        case MouseEvent.MOUSE_CLICKED: l.mouseClicked(e); break;
        case MouseEvent.MOUSE_ENTERED: l.mouseEntered(e); break;
        case MouseEvent.MOUSE_EXITED: l.mouseExited(e); break;
      }
    }
  }
}
