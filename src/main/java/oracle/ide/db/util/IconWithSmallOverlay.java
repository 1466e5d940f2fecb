/*
 * Paints a base icon, then the overlay at half scale starting from the base's centre; the reported
 * width and height are always the base's, whatever the overlay's size.
 */
package oracle.ide.db.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * An icon with a second icon drawn at half size in its lower right corner.
 */
public class IconWithSmallOverlay implements Icon
{
  private final Icon _base;
  private final Icon _overlay;

  public IconWithSmallOverlay(Icon base, Icon overlay)
  {
    _base = base;
    _overlay = overlay;
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    _base.paintIcon(c, g, x, y);
    Graphics2D g2 = (Graphics2D) g.create();
    // For example, a 16x16 base and a 16x16 overlay move the origin to (x+8, y+8) and the overlay
    // fills the 8x8 lower right quarter; this runs on a copy, so the caller's g keeps its
    // transform.
    g2.translate(x + _base.getIconWidth() / 2, y + _base.getIconHeight() / 2);
    g2.scale(0.5, 0.5);
    _overlay.paintIcon(c, g2, 0, 0);
    g2.dispose();
  }

  public int getIconWidth()
  {
    return _base.getIconWidth();
  }

  public int getIconHeight()
  {
    return _base.getIconHeight();
  }
}
