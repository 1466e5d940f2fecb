package oracle.ideimpl.controls.dockLayout;

import java.awt.Point;

/**
 * A place a dragged window would be docked; the anchor is the point the place is measured from.
 */
public class DockInsertionPoint
{
  private final Point _anchor;

  public DockInsertionPoint(Point anchor)
  {
    _anchor = anchor;
  }

  public Point getAnchor()
  {
    return _anchor;
  }
}
