/*
 * Paints a fixed-size swatch; setColor swaps the fill later, while the size reported to Swing
 * stays as constructed.
 */
package oracle.ide.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A rectangle filled with a color, with a dark outline.
 */
public class ColorIcon implements Icon
{
  private Color _color;
  private final int _width;
  private final int _height;

  public ColorIcon(Color color, int width, int height)
  {
    _color = color;
    _width = width;
    _height = height;
  }

  public void setColor(Color color)
  {
    _color = color;
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    if (_color != null)
    {
      g.setColor(_color);
      g.fillRect(x, y, _width, _height);
    }
    g.setColor(Color.darkGray);
    // Width and height less one keep the outline inside the icon, since drawRect covers one pixel
    // more on the right and bottom; a null color leaves only this outline.
    g.drawRect(x, y, _width - 1, _height - 1);
  }

  public int getIconWidth()
  {
    return _width;
  }

  public int getIconHeight()
  {
    return _height;
  }
}
