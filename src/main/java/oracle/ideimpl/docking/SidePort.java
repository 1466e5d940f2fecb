/*
 * Builds one side of the main window and shows or hides it as its contents change. The constructor
 * puts an outer panel into the container at the PentaLayout place for the side, holding the
 * divider panel in the center and the side's shutter margin at the matching border edge. It then
 * hooks listeners, so that children added to or removed from the dock panel, their shown and
 * hidden events, and tabs added to or removed from the margin all run updateVisibility. Saving and
 * loading store the divider thickness as "size" next to whatever the dock panel writes.
 */
package oracle.ideimpl.docking;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.ide.controls.PentaLayout;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ideimpl.ActiveViewHandlerImpl;
import oracle.ideimpl.controls.dockLayout.DockInsertionPoint;
import oracle.ideimpl.controls.dockLayout.XMLDockLayoutPersistence;
import oracle.ideimpl.docking.shutter.ShutterManager;

/**
 * One side of the main window (0 left, 1 right, 2 top, 3 bottom): its shutter margin with the
 * tabs of minimized windows at the outer edge, and its dock panel in a divider controlled panel.
 * The side shows only while it has something to show.
 */
final class SidePort extends AbstractDockPanelHost
{
  /**
   * NAMES and PLACES are indexed by side, so side must be 0..3 or the lookups throw.
   */
  private static final String[] NAMES = { "left", "right", "top", "bottom" };
  private static final String[] PLACES = { PentaLayout.LEFT, PentaLayout.RIGHT, PentaLayout.TOP, PentaLayout.BOTTOM };

  private final int _side;
  private final DockPanel _dockPanel;
  private final DividerControlledPanel _dividerPanel;
  private final JPanel _outer = new JPanel(new BorderLayout());

  SidePort(Container container, int side)
  {
    _side = side;
    // Top and bottom (2 and 3) get a dock panel built with true, left and right with false.
    _dockPanel = new DockPanel(side == 2 || side == 3);
    _dividerPanel = new DividerControlledPanel(side, _dockPanel);
    _outer.add(_dividerPanel, BorderLayout.CENTER);
    // The array picks the outer edge for the margin; for example, side 1 (right) gives EAST, so
    // the minimized tabs sit outside the dock panel.
    _outer.add(ShutterManager.getInstance().getMargin(side),
               new String[] { BorderLayout.WEST, BorderLayout.EAST, BorderLayout.NORTH, BorderLayout.SOUTH }[side]);
    container.add(_outer, PLACES[side]);
    // Each child also gets _visibility, so that hiding or showing a docked panel, not only adding
    // or removing it, refreshes the side. _visibility is declared further down, but as a field
    // initializer it is set before this body runs.
    _dockPanel.addContainerListener(new ContainerListener()
      {
        public void componentAdded(ContainerEvent e)
        {
          e.getChild().addComponentListener(_visibility);
          updateVisibility();
        }

        public void componentRemoved(ContainerEvent e)
        {
          e.getChild().removeComponentListener(_visibility);
          updateVisibility();
        }
      });
    ShutterManager.getInstance().getMargin(side).addContainerListener(new ContainerListener()
      {
        public void componentAdded(ContainerEvent e)
        {
          updateVisibility();
        }

        public void componentRemoved(ContainerEvent e)
        {
          updateVisibility();
        }
      });
    // An initial pass is needed because the listeners only react to later changes.
    updateVisibility();
  }

  private final ComponentAdapter _visibility = new ComponentAdapter()
  {
    public void componentShown(ComponentEvent e)
    {
      updateVisibility();
    }

    public void componentHidden(ComponentEvent e)
    {
      updateVisibility();
    }
  };

  private void updateVisibility()
  {
    // The divider panel shows only while a docked panel is visible. The outer panel also stays up
    // while the margin holds tabs: with every docked panel minimized and two tabs left, the outer
    // panel shows and the divider panel hides.
    boolean docked = _dockPanel.hasVisibleTitledPanel();
    _dividerPanel.setVisible(docked);
    _outer.setVisible(docked || ShutterManager.getInstance().getMargin(_side).getComponentCount() > 0);
    Container parent = _outer.getParent();
    if (parent != null)
    {
      // The parent is validated at once rather than only revalidated, so a hidden side gives back
      // its space within the same event.
      parent.invalidate();
      parent.validate();
      parent.repaint();
    }
  }

  String getPanelName()
  {
    return NAMES[_side];
  }

  public DockPanel getDockPanel()
  {
    return _dockPanel;
  }

  DividerControlledPanel getDividerControlledPanel()
  {
    return _dividerPanel;
  }

  void setActiveViewHandler(ActiveViewHandlerImpl activeViewHandler)
  {
    activeViewHandler.addControllerProvider(_dockPanel, DockStationImpl.getInstance());
  }

  public DockInsertionPoint getDockInsertionAt(Point screenPoint)
  {
    // A side not on screen offers no insertion point; otherwise screen coordinates are converted
    // to the dock panel's own before asking it.
    if (!_dockPanel.isShowing())
      return null;
    Point local = new Point(screenPoint);
    SwingUtilities.convertPointFromScreen(local, _dockPanel);
    return _dockPanel.getDockInsertionAt(local);
  }

  public StructuredPropertyAccess saveLayout(XMLDockLayoutPersistence persistence)
  {
    DefaultStructuredPropertyAccess node = new DefaultStructuredPropertyAccess(getPanelName());
    node.setProperty("size", Integer.toString(_dividerPanel.getThickness()));
    _dockPanel.saveLayout(persistence, node);
    return node;
  }

  void loadLayout(XMLDockLayoutPersistence persistence, StructuredPropertyAccess node)
  {
    // A null node leaves the side as it is.
    if (node == null)
      return;
    String size = node.getProperty("size", null);
    // A missing size keeps the current thickness; a non-numeric one throws NumberFormatException.
    if (size != null)
      _dividerPanel.setThickness(Integer.parseInt(size));
    _dockPanel.loadLayout(persistence, node);
  }
}
