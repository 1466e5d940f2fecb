package oracle.ide.controls;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Tells a double click of the left mouse button.
 */
public class DoubleClickTrigger
{
  public boolean isDoubleClick(MouseEvent e)
  {
    return e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2 &&
      SwingUtilities.isLeftMouseButton(e);
  }
}
