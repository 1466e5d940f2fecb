package oracle.ideimpl.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A side of the main window: its dock panel and, on the edge toward the center, a divider that
 * resizes it. The panel keeps its thickness (width of a left or right side, height of a top or
 * bottom one).
 */
public class DividerControlledPanel extends JPanel
{
  private static final int DIVIDER = 5;

  private final int _side;
  private int _thickness = 250;

  DividerControlledPanel(int side, Component content)
  {
    super(new BorderLayout());
    _side = side;
    JComponent divider = new JComponent()
    {
    };
    divider.setPreferredSize(new Dimension(DIVIDER, DIVIDER));
    divider.setCursor(Cursor.getPredefinedCursor(isHorizontalSide() ? Cursor.E_RESIZE_CURSOR : Cursor.N_RESIZE_CURSOR));
    MouseAdapter drag = new MouseAdapter()
    {
      private int _start;
      private int _startThickness;

      public void mousePressed(MouseEvent e)
      {
        _start = isHorizontalSide() ? e.getXOnScreen() : e.getYOnScreen();
        _startThickness = _thickness;
      }

      public void mouseDragged(MouseEvent e)
      {
        int delta = (isHorizontalSide() ? e.getXOnScreen() : e.getYOnScreen()) - _start;
        // Dragging toward the center makes the side thicker.
        if (_side == 1 || _side == 3)
          delta = -delta;
        setThickness(_startThickness + delta);
      }
    };
    divider.addMouseListener(drag);
    divider.addMouseMotionListener(drag);
    add(content, BorderLayout.CENTER);
    add(divider, new String[] { BorderLayout.EAST, BorderLayout.WEST, BorderLayout.SOUTH, BorderLayout.NORTH }[side]);
  }

  /** Left and right sides lie beside the center. */
  private boolean isHorizontalSide()
  {
    return _side == 0 || _side == 1;
  }

  public int getThickness()
  {
    return _thickness;
  }

  public void setThickness(int thickness)
  {
    _thickness = Math.max(thickness, 30);
    revalidate();
  }

  public Dimension getPreferredSize()
  {
    return isHorizontalSide() ? new Dimension(_thickness, 100) : new Dimension(100, _thickness);
  }
}
