/*
 * Paints a grip bar made of a row of dots and holds buttons in a right-aligned flow panel at its
 * trailing end. setOrientation moves the button panel to the east edge for horizontal or the south
 * edge for vertical. It also switches the direction the dots run and which dimension gets the
 * minimum thickness.
 */
package oracle.ideimpl.docking.controls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import oracle.ide.controls.SmallSquareButton;

/**
 * The grip of a floating window: a bar the window is dragged by, with small buttons at its end.
 */
public class Handlebar extends JPanel
{
  private final JPanel _buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 1));
  private int _orientation = SwingConstants.HORIZONTAL;

  public Handlebar()
  {
    super(new BorderLayout());
    _buttons.setOpaque(false);
    add(_buttons, BorderLayout.EAST);
    setBackground(UIManager.getColor("controlShadow"));
  }

  public void setOrientation(int orientation)
  {
    _orientation = orientation;
    remove(_buttons);
    add(_buttons, orientation == SwingConstants.HORIZONTAL ? BorderLayout.EAST : BorderLayout.SOUTH);
    revalidate();
  }

  public void addButton(SmallSquareButton button, int index)
  {
    // The index is clamped to the button count, so a too-large index appends.
    _buttons.add(button, Math.min(index, _buttons.getComponentCount()));
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    // Only the thickness across the bar is raised to at least 18; the length is left as laid out.
    if (_orientation == SwingConstants.HORIZONTAL)
      d.height = Math.max(d.height, 18);
    else
      d.width = Math.max(d.width, 18);
    return d;
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    g.setColor(Color.GRAY);
    int w = getWidth(), h = getHeight();
    // grip dots along the bar
    for (int i = 4; i < (_orientation == SwingConstants.HORIZONTAL ? w - 40 : h - 40); i += 4)
    {
      // Dots are 2x2, every 4 pixels from 4, and keep the last 40 pixels clear; a width of 100
      // gives 14 dots at 4 to 56, centered across the bar.
      if (_orientation == SwingConstants.HORIZONTAL)
        g.fillRect(i, h / 2 - 1, 2, 2);
      else
        g.fillRect(w / 2 - 1, i, 2, 2);
    }
  }
}
