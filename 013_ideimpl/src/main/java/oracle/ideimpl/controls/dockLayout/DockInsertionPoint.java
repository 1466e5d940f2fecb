package oracle.ideimpl.controls.dockLayout;

import java.awt.Component;
import java.awt.Point;

/**
 * A place a dragged window would be docked: next to a component, in an orientation; the anchor
 * is the point the place is measured from.
 */
public class DockInsertionPoint
{
  private final Component _reference;
  private final int _orientation;
  private final Point _anchor;

  public DockInsertionPoint(Component reference, int orientation, Point anchor)
  {
    _reference = reference;
    _orientation = orientation;
    _anchor = anchor;
  }

  public Component getReference()
  {
    return _reference;
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public Point getAnchor()
  {
    return _anchor;
  }
}
