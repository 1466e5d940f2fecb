// Stand-in for the controls library class of the same name: a button drawn as a link.
package oracle.javatools.controls;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JButton;

public class HyperlinkButton extends JButton
{
  public HyperlinkButton(String text)
  {
    super("<html><u>" + text + "</u></html>");
    setBorderPainted(false);
    setContentAreaFilled(false);
    setForeground(Color.BLUE);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }
}
