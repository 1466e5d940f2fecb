package oracle.ide.docking;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ide.controls.FloatingToolWindow;

/**
 * Where to dock a dockable: at a side of the main window (orientation 0..3 with no reference),
 * beside a reference dockable, in its titled panel (4), or floating at a screen position.
 */
public class DockingParam
{
  private int _orientation;
  private int _alternateOrientation = -1;
  private Dockable _reference;
  private Dimension _extents;
  private Rectangle _floatingPosition;
  private boolean _floatOnTop = true;
  private FloatingToolWindow _floatingToolWindow;

  public DockingParam()
  {
  }

  public void setPosition(int orientation)
  {
    _orientation = orientation;
    _reference = null;
  }

  public void setPosition(int orientation, Dockable reference)
  {
    _orientation = orientation;
    _reference = reference;
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public Dockable getReference()
  {
    return _reference;
  }

  public void setReference(Dockable reference)
  {
    _reference = reference;
  }

  /** The side (0..3) used when the reference is not docked, or -1. */
  public int getAlternateOrientation()
  {
    return _alternateOrientation;
  }


  public Dimension getExtents()
  {
    return _extents;
  }


  public boolean isFloating()
  {
    return _floatingPosition != null;
  }

  public Rectangle getFloatingPosition()
  {
    return _floatingPosition;
  }

  public boolean isFloatOnTop()
  {
    return _floatOnTop;
  }



  public void setFloatingToolWindow(FloatingToolWindow window)
  {
    _floatingToolWindow = window;
  }

  public String toString()
  {
    return "orientation " + _orientation + ", reference " + _reference +
      (_floatingPosition != null ? ", floating at " + _floatingPosition : "");
  }
}
