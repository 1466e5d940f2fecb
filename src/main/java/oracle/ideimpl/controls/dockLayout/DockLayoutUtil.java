package oracle.ideimpl.controls.dockLayout;

/**
 * Orientations of the dock layout: 0 left, 1 right, 2 top, 3 bottom (relative to a reference
 * or to the main window's center), 4 in the reference's own panel.
 */
public final class DockLayoutUtil
{
  private DockLayoutUtil()
  {
  }

  /** Left and right place side by side, horizontally. */
  public static boolean isHorz(int orientation)
  {
    return orientation == 0 || orientation == 1;
  }
}
