// Stand-in for the balloon library class of the same name: a panel with a header, a text and a
// footer, shown for a while next to a target by a BalloonManager.
package oracle.javatools.ui.balloon;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Balloon extends JPanel
{
  public Balloon()
  {
    super(new BorderLayout(0, 4));
    setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                                                 BorderFactory.createEmptyBorder(4, 6, 4, 6)));
  }
}
