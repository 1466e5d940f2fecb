package oracle.ideimpl.controls.dockLayout;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Where a component goes in a dock layout: next to a reference component in an orientation
 * (0 left, 1 right, 2 top, 3 bottom), or, without a reference, at the start or (orientation bit 1)
 * the end; with a preferred size or a share of the reference's space.
 */
public class DockLayoutConstraint
{
  private final Component _reference;
  private final int _orientation;
  private final Dimension _size;
  private final float _proportion;

  /** Without a reference: bit 1 of orientation appends, otherwise the component goes first. */
  public DockLayoutConstraint(int orientation, Dimension size)
  {
    this(null, orientation, size, 0.5f);
  }

  public DockLayoutConstraint(Component reference, int orientation, Dimension size, Object unused)
  {
    this(reference, orientation, size, 0.5f);
  }

  /** proportion: the share of the reference's space the new component takes. */
  public DockLayoutConstraint(Component reference, int orientation, float proportion, Object unused)
  {
    this(reference, orientation, null, proportion);
  }

  private DockLayoutConstraint(Component reference, int orientation, Dimension size, float proportion)
  {
    _reference = reference;
    _orientation = orientation;
    _size = size;
    _proportion = proportion;
  }

  public Component getReference()
  {
    return _reference;
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public Dimension getSize()
  {
    return _size;
  }

  public float getProportion()
  {
    return _proportion;
  }

  /** Whether the component goes after the reference (right of or below it), or at the end. */
  public boolean isAfter()
  {
    return _reference != null ? _orientation == 1 || _orientation == 3 : (_orientation & 1) != 0;
  }
}
