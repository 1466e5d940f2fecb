package oracle.ide.docking;

import oracle.ide.layout.Layout;

/**
 * The default state of a dockable in a layout: shown, minimized, raised. A layout may set them
 * per dockable as properties "<unique name>.visible", ".minimized" and ".raised"; without them a
 * dockable is shown, not minimized and not raised.
 */
public final class DockUtil
{
  private DockUtil()
  {
  }

  public static boolean isShowingByDefault(Dockable dockable, Layout layout)
  {
    return get(dockable, layout, "visible", true);
  }

  public static boolean isMinimizedByDefault(Dockable dockable, Layout layout)
  {
    return get(dockable, layout, "minimized", false);
  }

  public static boolean isRaisedByDefault(Dockable dockable, Layout layout)
  {
    return get(dockable, layout, "raised", false);
  }

  private static boolean get(Dockable dockable, Layout layout, String key, boolean defaultValue)
  {
    if (layout == null || dockable == null)
      return defaultValue;
    String value = layout.getProperty(dockable.getUniqueName() + "." + key, null);
    return value != null ? Boolean.parseBoolean(value) : defaultValue;
  }
}
