// Stand-in for the balloon library class of the same name: shows a balloon in a window below its
// target and closes it after a time.
package oracle.javatools.ui.balloon;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class BalloonManager
{
  private final Component _target;

  private BalloonManager(Component target)
  {
    _target = target;
  }

  public static BalloonManager forTarget(Component target)
  {
    return new BalloonManager(target);
  }

  public void show(Balloon balloon, int millis)
  {
    final JWindow window = new JWindow(SwingUtilities.getWindowAncestor(_target));
    window.getContentPane().add(balloon);
    window.pack();
    Point p = _target.getLocationOnScreen();
    window.setLocation(p.x, p.y + _target.getHeight());
    window.setVisible(true);
    Timer timer = new Timer(millis, e -> window.dispose());
    timer.setRepeats(false);
    timer.start();
  }
}
