/*
 * Tab label that passes its mouse enter, move, exit and press events, with its holder, to the
 * ShutterManager's mouse activation controller. raisePanel and retractPanel show and hide the
 * manager's one shutter panel, placed from this tab and its side; the selection flag only changes
 * how the tab paints.
 */
package oracle.ideimpl.docking.shutter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import oracle.ideimpl.docking.TitledPanelHolder;

/**
 * The tab of a minimized dockable in a shutter margin. Hovering raises its dockable after a delay
 * and a click keeps it raised (selected), as the mouse activation controller decides.
 */
public class ShutterTab extends JLabel
{
  private final TitledPanelHolder _holder;
  private final int _side;
  private boolean _selected;

  ShutterTab(TitledPanelHolder holder, int side)
  {
    super(holder.getDockable().getTabName(), holder.getDockable().getTabIcon(), LEADING);
    _holder = holder;
    _side = side;
    setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 4));
    // Fetched once, so every event of this tab goes to the controller current at construction.
    final MouseActivationController mac = ShutterManager.getInstance().getMouseActivationController();
    MouseAdapter mouse = new MouseAdapter()
    {
      public void mouseEntered(MouseEvent e)
      {
        mac.mouseEntered(ShutterTab.this, _holder);
      }

      public void mouseMoved(MouseEvent e)
      {
        mac.mouseMoved(ShutterTab.this, _holder);
      }

      public void mouseExited(MouseEvent e)
      {
        mac.mouseExited(ShutterTab.this);
      }

      public void mousePressed(MouseEvent e)
      {
        mac.mousePressed(ShutterTab.this, _holder);
      }
    };
    // One adapter serves both listeners: mouseMoved arrives only through the motion listener, the
    // other three through the mouse listener.
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public boolean isSelected()
  {
    return _selected;
  }

  public void setSelected(boolean selected)
  {
    _selected = selected;
    // A JLabel paints its background only when opaque, so only a selected tab shows its background
    // colour.
    setOpaque(selected);
    repaint();
  }

  /**
   * The flags are not read; the side decides which edge of the margin the panel opens at.
   */
  public void raisePanel(TitledPanelHolder holder, int flags)
  {
    ShutterManager.getInstance().getShutterPanel().raise(holder, this, _side);
  }

  public void retractPanel(int flags)
  {
    setSelected(false);
    ShutterManager.getInstance().getShutterPanel().retract();
  }
}
