package oracle.ideimpl.docking.shutter;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The strip at one side of the main window that holds the tabs of the minimized windows there.
 */
public class ShutterMargin extends JPanel
{
  ShutterMargin(int side)
  {
    if (side == 0 || side == 1)
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    else
      setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
  }
}
