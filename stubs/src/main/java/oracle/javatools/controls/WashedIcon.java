// Stand-in for the controls library class of the same name: an icon painted half transparent
// (for hidden files).
package oracle.javatools.controls;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class WashedIcon implements Icon
{
  private final Icon _icon;

  public WashedIcon(Icon icon)
  {
    _icon = icon;
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
    _icon.paintIcon(c, g2, x, y);
    g2.dispose();
  }

  public int getIconWidth()
  {
    return _icon.getIconWidth();
  }

  public int getIconHeight()
  {
    return _icon.getIconHeight();
  }
}
