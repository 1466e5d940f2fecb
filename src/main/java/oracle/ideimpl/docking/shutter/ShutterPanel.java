package oracle.ideimpl.docking.shutter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.ide.IdeConstants;
import oracle.ideimpl.docking.TitledPanel;
import oracle.ideimpl.docking.TitledPanelHolder;
import oracle.javatools.icons.OracleIcons;

/**
 * Shows one minimized dockable over the main window, next to its shutter tab, until retracted.
 * Its restore button puts the dockable's panel back in its side.
 */
public class ShutterPanel extends JPanel
{
  private final JLabel _title = new JLabel();
  private final JPanel _content = new JPanel(new BorderLayout());
  private TitledPanelHolder _holder;

  ShutterPanel()
  {
    super(new BorderLayout());
    setBorder(BorderFactory.createLineBorder(IdeConstants.COLOR_IDE_LINES));
    JButton restore = new JButton(OracleIcons.getIcon("extras/restore.png"));
    restore.setName("restore");
    restore.setFocusable(false);
    restore.addActionListener(e -> {
      TitledPanelHolder holder = _holder;
      TitledPanel tp = ShutterManager.getInstance().getTitledPanel(holder);
      ShutterManager.getInstance().retract();
      if (tp != null)
        tp.restoreMinimized();
    });
    JPanel bar = new JPanel(new BorderLayout());
    bar.add(_title, BorderLayout.CENTER);
    bar.add(restore, BorderLayout.EAST);
    add(bar, BorderLayout.NORTH);
    add(_content, BorderLayout.CENTER);
    setVisible(false);
  }

  /** Whether the dockable of the holder can be shown here (it is a shown client). */
  public boolean isClientAccessible(TitledPanelHolder holder)
  {
    return holder != null && ShutterManager.getInstance().getTitledPanel(holder) != null &&
      ShutterManager.getInstance().getTitledPanel(holder).isClientAccessible(holder.getDockable());
  }

  TitledPanelHolder getHolder()
  {
    return _holder;
  }

  /** Shows the holder's dockable next to the tab. */
  void raise(TitledPanelHolder holder, Component tab, int side)
  {
    _holder = holder;
    _content.removeAll();
    Component gui = holder.getDockable().getGUI();
    if (gui != null)
      _content.add(gui, BorderLayout.CENTER);
    _title.setText(holder.getDockable().getTitleName());
    Container layered = getParent();
    if (layered instanceof JLayeredPane && tab.isShowing())
    {
      // Beside the margin that holds the tab, as long as the margin.
      Rectangle m = SwingUtilities.convertRectangle(tab.getParent().getParent(), tab.getParent().getBounds(), layered);
      int size = 250;
      Rectangle r;
      switch (side)
      {
        case 1:  r = new Rectangle(m.x - size, m.y, size, m.height); break;
        case 2:  r = new Rectangle(m.x, m.y + m.height, m.width, size); break;
        case 3:  r = new Rectangle(m.x, m.y - size, m.width, size); break;
        default: r = new Rectangle(m.x + m.width, m.y, size, m.height); break;
      }
      setBounds(r);
    }
    setVisible(true);
    revalidate();
    repaint();
  }

  void retract()
  {
    _content.removeAll();
    _holder = null;
    setVisible(false);
  }
}
