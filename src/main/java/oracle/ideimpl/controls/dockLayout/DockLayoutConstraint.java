package oracle.ideimpl.controls.dockLayout;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Where a component goes in a dock layout: next to a reference component in an orientation
 * (0 left, 1 right, 2 top, 3 bottom), or, without a reference, at the start or (orientation bit 1)
 * the end. The preferred size and proportion given are not used by the layouts here.
 */
public class DockLayoutConstraint
{
  private final Component _reference;
  private final int _orientation;

  /** Without a reference: bit 1 of orientation appends, otherwise the component goes first. */
  public DockLayoutConstraint(int orientation, Dimension size)
  {
    this(null, orientation, size, null);
  }

  public DockLayoutConstraint(Component reference, int orientation, Dimension size, Object unused)
  {
    _reference = reference;
    _orientation = orientation;
  }

  public DockLayoutConstraint(Component reference, int orientation, float proportion, Object unused)
  {
    this(reference, orientation, null, null);
  }

  public Component getReference()
  {
    return _reference;
  }

  /** Whether the component goes after the reference (right of or below it), or at the end. */
  public boolean isAfter()
  {
    return _reference != null ? _orientation == 1 || _orientation == 3 : (_orientation & 1) != 0;
  }
}
