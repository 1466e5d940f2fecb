// Stand-in for the ghost palette library class of the same name: a small titled panel floating
// in a layered pane above the window's content, hidden again with hidePanel: by its close button
// (named "Close"), Escape, or (if so set) when focus leaves it. A resizable one is resized by
// dragging its edge.
package oracle.javatools.ui.ghost;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;

public class GhostPalette extends JPanel
{
  private final JComponent _owner;
  private final JLabel _title = new JLabel();
  private final JButton _close = new JButton(UIManager.getIcon("InternalFrame.closeIcon"));
  private final JPanel _content = new JPanel(new BorderLayout());
  private final Border _line = BorderFactory.createLineBorder(Color.GRAY);
  private boolean _hideOnLoseFocus = true;
  private boolean _resizable;

  public GhostPalette(JComponent owner)
  {
    super(new BorderLayout());
    _owner = owner;
    _title.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
    setBorder(_line);
    _close.setName("Close");
    _close.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    _close.setContentAreaFilled(false);
    _close.addActionListener(e -> hidePanel());
    JPanel titleBar = new JPanel(new BorderLayout());
    titleBar.setOpaque(false);
    titleBar.add(_title, BorderLayout.CENTER);
    titleBar.add(_close, BorderLayout.EAST);
    super.add(titleBar, BorderLayout.NORTH);
    registerKeyboardAction(e -> hidePanel(), KeyStroke.getKeyStroke("ESCAPE"),
                           JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    super.add(_content, BorderLayout.CENTER);
    MouseInputAdapter resizer = new MouseInputAdapter()
      {
        private Point _start;
        private Dimension _startSize;

        public void mouseMoved(MouseEvent e)
        {
          setCursor(onEdge(e) ? Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR) : null);
        }

        public void mouseExited(MouseEvent e)
        {
          setCursor(null);
        }

        public void mousePressed(MouseEvent e)
        {
          _start = onEdge(e) ? e.getLocationOnScreen() : null;
          _startSize = getSize();
        }

        public void mouseDragged(MouseEvent e)
        {
          if (_start == null)
            return;
          Dimension min = getMinimumSize();
          Point p = e.getLocationOnScreen();
          setSize(Math.max(min.width, _startSize.width + p.x - _start.x),
                  Math.max(min.height, _startSize.height + p.y - _start.y));
          validate();
        }
      };
    addMouseListener(resizer);
    addMouseMotionListener(resizer);
  }

  public void add(JPanel panel)
  {
    _content.add(panel, BorderLayout.CENTER);
    panel.addFocusListener(new FocusAdapter()
      {
        public void focusLost(FocusEvent e)
        {
          Component to = e.getOppositeComponent();
          if (_hideOnLoseFocus && (to == null || !SwingUtilities.isDescendingFrom(to, GhostPalette.this)))
            hidePanel();
        }
      });
  }

  public void setTitle(String title)
  {
    _title.setText(title);
  }

  public void setHideOnLoseFocus(boolean hide)
  {
    _hideOnLoseFocus = hide;
  }

  public void setLook(UIConstants.Look look)
  {
    setBackground(look == UIConstants.Look.DARK ? Color.DARK_GRAY : null);
    _title.setForeground(look == UIConstants.Look.DARK ? Color.WHITE : null);
  }

  /** A resizable palette gets an edge that the user drags to resize it. */
  public void setResizable(boolean resizable)
  {
    _resizable = resizable;
    setBorder(resizable ? BorderFactory.createCompoundBorder(_line, BorderFactory.createEmptyBorder(0, 0, 4, 4))
                        : _line);
  }

  /** Whether the mouse is on the right or bottom edge of a resizable palette. */
  private boolean onEdge(MouseEvent e)
  {
    Insets insets = getInsets();
    return _resizable && (e.getX() >= getWidth() - insets.right || e.getY() >= getHeight() - insets.bottom);
  }

  public void pack()
  {
    setSize(getPreferredSize());
  }

  /** Shows the palette in the layered pane, centered over the owner or at the top left. */
  public void show(JLayeredPane layeredPane, boolean centered, boolean focus)
  {
    if (getWidth() == 0 || getHeight() == 0)
      pack();
    Dimension size = getSize();
    int x = 20, y = 20;
    if (centered)
    {
      Component ref = _owner != null ? _owner : layeredPane;
      java.awt.Point p = SwingUtilities.convertPoint(ref, 0, 0, layeredPane);
      x = p.x + Math.max(0, (ref.getWidth() - size.width) / 2);
      y = p.y + Math.max(0, (ref.getHeight() - size.height) / 2);
    }
    setLocation(x, y);
    layeredPane.add(this, JLayeredPane.PALETTE_LAYER);
    validate();
    setVisible(true);
    if (focus)
      transferFocusDownCycle();
  }

  public void hidePanel()
  {
    Container parent = getParent();
    if (parent != null)
    {
      parent.remove(this);
      parent.repaint();
    }
  }
}
