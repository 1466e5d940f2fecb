/*
 * Places titled panels in its child order according to DockLayoutConstraint and sizes them with
 * the inner StackLayout. addImpl turns each constraint into a child index and then drops it, so
 * the layout sees only the order. Accessors rebuild the array of TitledPanel children on every
 * call and skip other components. Saving writes one node per titled panel through a persistence
 * object, and loading appends each component that the persistence object can make.
 */
package oracle.ideimpl.docking;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import oracle.ide.util.StructuredPropertyAccess;
import oracle.ideimpl.controls.dockLayout.DockInsertionPoint;
import oracle.ideimpl.controls.dockLayout.DockLayoutConstraint;
import oracle.ideimpl.controls.dockLayout.XMLDockLayoutPersistence;

/**
 * The titled panels of one host, stacked along an axis (top to bottom, or left to right for the
 * top and bottom sides); the shown ones share the space.
 */
public class DockPanel extends JPanel
{
  /**
   * True stacks children left to right, false top to bottom; the no-argument constructor gives top
   * to bottom.
   */
  private final boolean _horizontal;

  public DockPanel()
  {
    this(false);
  }

  DockPanel(boolean horizontal)
  {
    _horizontal = horizontal;
    setLayout(new StackLayout());
  }

  /** Adds the titled panel where the constraint says. */
  public void dock(TitledPanel tp, DockLayoutConstraint dlc)
  {
    add(tp, dlc);
  }

  protected void addImpl(Component comp, Object constraints, int index)
  {
    if (constraints instanceof DockLayoutConstraint)
    {
      DockLayoutConstraint dlc = (DockLayoutConstraint) constraints;
      // Returns -1 when the reference is null or not a child of this panel.
      int refIndex = getComponentZOrder(dlc.getReference());
      // Example: with the reference at index 2, orientation right (1) inserts at 3 and left
      // inserts at 2, pushing the reference to 3. Without a usable reference, -1 appends and 0
      // puts the panel first.
      if (refIndex >= 0)
        index = dlc.isAfter() ? refIndex + 1 : refIndex;
      else
        index = dlc.isAfter() ? -1 : 0;
      // The constraint is cleared before the super call, so the layout manager never receives it.
      constraints = null;
    }
    super.addImpl(comp, constraints, index);
  }

  public int getTitledPanelCount()
  {
    // Counts only TitledPanel children and rebuilds the array on each call.
    return getAllTitledPanels().length;
  }

  public TitledPanel getTitledPanel(int index)
  {
    // The index counts titled panels only, so it can differ from the child index when other
    // components are present; an index out of range throws ArrayIndexOutOfBoundsException.
    return getAllTitledPanels()[index];
  }

  public TitledPanel[] getAllTitledPanels()
  {
    List<TitledPanel> list = new ArrayList<TitledPanel>();
    for (Component c : getComponents())
      if (c instanceof TitledPanel)
        list.add((TitledPanel) c);
    return list.toArray(new TitledPanel[list.size()]);
  }

  public int indexOfTitledPanel(TitledPanel tp)
  {
    TitledPanel[] all = getAllTitledPanels();
    for (int i = 0; i < all.length; i++)
      if (all[i] == tp)
        return i;
    return -1;
  }

  /** Whether a titled panel is shown. */
  boolean hasVisibleTitledPanel()
  {
    // Tests each panel's visible flag, not whether it is actually on screen.
    for (TitledPanel tp : getAllTitledPanels())
      if (tp.isVisible())
        return true;
    return false;
  }

  /** Docking next to the titled panel under the point (local coordinates), or null. */
  public DockInsertionPoint getDockInsertionAt(Point pt)
  {
    // The first visible panel that contains the point wins; getBounds is in this panel's
    // coordinates, which is why the point must be local.
    for (TitledPanel tp : getAllTitledPanels())
    {
      if (tp.isVisible() && tp.getBounds().contains(pt))
      {
        // The anchor is the panel's center; for example, a panel at (0,100) sized 200x50 gives an
        // anchor of (100,125).
        return new DockInsertionPoint(new Point(tp.getX() + tp.getWidth() / 2, tp.getY() + tp.getHeight() / 2));
      }
    }
    return null;
  }

  /** Appends one node per titled panel to the parent. */
  public void saveLayout(XMLDockLayoutPersistence persistence, StructuredPropertyAccess parent)
  {
    for (TitledPanel tp : getAllTitledPanels())
    {
      // A null node from the persistence object skips that panel.
      StructuredPropertyAccess node = persistence.saveComponent(tp);
      if (node != null)
        parent.appendChild(node);
    }
  }

  /** Makes the titled panels of the parent's nodes. */
  public void loadLayout(XMLDockLayoutPersistence persistence, StructuredPropertyAccess parent)
  {
    // A null parent leaves the panel unchanged.
    if (parent == null)
      return;
    for (Iterator i = parent.getChildNodes(); i.hasNext(); )
    {
      // Components are added without a constraint, so they are appended in node order; nodes that
      // load to null are skipped.
      Component c = persistence.loadComponent((StructuredPropertyAccess) i.next());
      if (c != null)
        add(c);
    }
  }

  /** Stacks the visible children along the axis, each with an equal share. */
  private final class StackLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    /**
     * Hidden children take no space and do not count toward the preferred size.
     */
    private List<Component> visible(Container parent)
    {
      List<Component> list = new ArrayList<Component>();
      for (Component c : parent.getComponents())
        if (c.isVisible())
          list.add(c);
      return list;
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      int along = 0, across = 0;
      for (Component c : visible(parent))
      {
        // Titled panels contribute their docked preferred size instead of getPreferredSize.
        Dimension d = c instanceof TitledPanel ? ((TitledPanel) c).getPrefDockedSize() : c.getPreferredSize();
        // Sizes are summed along the axis and maximized across it. Example: stacking 200x100 and
        // 150x80 top to bottom gives along 180 and across 200, so the preferred size is 200x180
        // plus insets.
        along += _horizontal ? d.width : d.height;
        across = Math.max(across, _horizontal ? d.height : d.width);
      }
      Insets in = parent.getInsets();
      return _horizontal ? new Dimension(along + in.left + in.right, across + in.top + in.bottom)
                         : new Dimension(across + in.left + in.right, along + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      // A fixed minimum size, whatever the children are.
      return new Dimension(20, 20);
    }

    public void layoutContainer(Container parent)
    {
      List<Component> shown = visible(parent);
      if (shown.isEmpty())
        return;
      Insets in = parent.getInsets();
      int w = parent.getWidth() - in.left - in.right;
      int h = parent.getHeight() - in.top - in.bottom;
      int n = shown.size();
      int total = _horizontal ? w : h;
      for (int i = 0; i < n; i++)
      {
        // Shares come from cumulative boundaries, so the rounding remainder is spread out and the
        // sizes add up exactly. Example: total 100 with n 3 gives 0–33, 33–66 and 66–100, that is,
        // sizes 33, 33 and 34.
        int start = total * i / n, end = total * (i + 1) / n;
        Component c = shown.get(i);
        if (_horizontal)
          c.setBounds(in.left + start, in.top, end - start, h);
        else
          c.setBounds(in.left, in.top + start, w, end - start);
      }
    }
  }
}
