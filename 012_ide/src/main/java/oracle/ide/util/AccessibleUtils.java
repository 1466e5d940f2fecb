package oracle.ide.util;

import javax.swing.JComponent;

public final class AccessibleUtils
{
  private AccessibleUtils()
  {
  }

  public static boolean isAssistiveTechnologySet()
  {
    return System.getProperty("javax.accessibility.assistive_technologies") != null;
  }

  public static void updateAccessibleName(JComponent c, String name, boolean always)
  {
    if (always || isAssistiveTechnologySet())
      c.getAccessibleContext().setAccessibleName(name);
  }
}
