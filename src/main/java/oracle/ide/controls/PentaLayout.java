/*
 * Keeps at most one component per side name in a map and places them in layoutContainer: side
 * strips get their preferred width or height, corners go to the sides the style bits grant, and
 * the center fills what is left inside the gaps. Size queries add up the same parts, with center,
 * top and bottom sharing one width column and center, left and right one height row.
 */
package oracle.ide.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * A border layout with four sides around a center. The style has one bit per side (1 left,
 * 2 right, 4 top, 8 bottom): a side whose bit is set takes the corners and spans the whole
 * length; the left and right sides win over the top and bottom when both are set.
 */
public class PentaLayout implements LayoutManager2
{
  public static final String LEFT = "Left";
  public static final String RIGHT = "Right";
  public static final String TOP = "Top";
  public static final String BOTTOM = "Bottom";
  public static final String CENTER = "Center";

  private byte _style;
  private final int _hgap;
  private final int _vgap;
  private final Map<String, Component> _components = new HashMap<String, Component>();

  public PentaLayout(byte style, int hgap, int vgap)
  {
    _style = style;
    _hgap = hgap;
    _vgap = vgap;
  }

  public void setStyle(byte style)
  {
    _style = style;
  }

  public void addLayoutComponent(Component comp, Object constraints)
  {
    // A null constraint means the center; a second component under the same name replaces the
    // first, and a non-String constraint throws ClassCastException.
    _components.put(constraints != null ? (String) constraints : CENTER, comp);
  }

  public void addLayoutComponent(String name, Component comp)
  {
    addLayoutComponent(comp, name);
  }

  public void removeLayoutComponent(Component comp)
  {
    // Removing through the values view drops this component's entry, leaving its side empty.
    _components.values().remove(comp);
  }

  private Dimension size(String side, boolean preferred)
  {
    Component c = _components.get(side);
    if (c == null || !c.isVisible())
      return new Dimension(0, 0);
    return preferred ? c.getPreferredSize() : c.getMinimumSize();
  }

  private Dimension layoutSize(Container parent, boolean preferred)
  {
    Dimension l = size(LEFT, preferred), r = size(RIGHT, preferred);
    Dimension t = size(TOP, preferred), b = size(BOTTOM, preferred);
    Dimension c = size(CENTER, preferred);
    Insets in = parent.getInsets();
    // Both gaps are counted even when sides are empty; e.g. left 50, right 0, top 200, center 100
    // wide with hgap 5 gives 50 + 0 + 200 + 10 = 260, plus the insets.
    int width = l.width + r.width + Math.max(c.width, Math.max(t.width, b.width)) + 2 * _hgap;
    int height = t.height + b.height + Math.max(c.height, Math.max(l.height, r.height)) + 2 * _vgap;
    return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
  }

  public Dimension preferredLayoutSize(Container parent)
  {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return layoutSize(parent, false);
  }

  public Dimension maximumLayoutSize(Container target)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container parent)
  {
    Insets in = parent.getInsets();
    int x0 = in.left, y0 = in.top;
    int x1 = parent.getWidth() - in.right, y1 = parent.getHeight() - in.bottom;
    int l = size(LEFT, true).width, r = size(RIGHT, true).width;
    int t = size(TOP, true).height, b = size(BOTTOM, true).height;
    boolean leftFull = (_style & 1) != 0, rightFull = (_style & 2) != 0;
    boolean topFull = (_style & 4) != 0, bottomFull = (_style & 8) != 0;

    // A full left side starts at the top inset and runs the whole inner height; otherwise it sits
    // between the top and bottom strips.
    place(LEFT, x0, leftFull ? y0 : y0 + t, l, (leftFull ? y1 - y0 : y1 - y0 - t - b));
    place(RIGHT, x1 - r, rightFull ? y0 : y0 + t, r, (rightFull ? y1 - y0 : y1 - y0 - t - b));
    // Top reaches the left edge only when it is full and left is not, since a full left side
    // already owns that corner.
    int topX0 = topFull && !leftFull ? x0 : x0 + l;
    int topX1 = topFull && !rightFull ? x1 : x1 - r;
    place(TOP, topX0, y0, topX1 - topX0, t);
    int bottomX0 = bottomFull && !leftFull ? x0 : x0 + l;
    int bottomX1 = bottomFull && !rightFull ? x1 : x1 - r;
    place(BOTTOM, bottomX0, y1 - b, bottomX1 - bottomX0, b);
    // Gaps separate the center only from sides that take space; e.g. insets 0, width 300, left 50,
    // right 0, hgap 5 puts the center from x 55 to 300.
    int cx = x0 + l + (l > 0 ? _hgap : 0), cy = y0 + t + (t > 0 ? _vgap : 0);
    int cx1 = x1 - r - (r > 0 ? _hgap : 0), cy1 = y1 - b - (b > 0 ? _vgap : 0);
    place(CENTER, cx, cy, cx1 - cx, cy1 - cy);
  }

  private void place(String side, int x, int y, int w, int h)
  {
    Component c = _components.get(side);
    if (c != null && c.isVisible())
      c.setBounds(x, y, Math.max(w, 0), Math.max(h, 0));
  }

  public float getLayoutAlignmentX(Container target)
  {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target)
  {
    return 0.5f;
  }

  public void invalidateLayout(Container target)
  {
  }
}
