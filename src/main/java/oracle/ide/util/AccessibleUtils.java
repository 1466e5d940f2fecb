package oracle.ide.util;

import javax.swing.JComponent;

/** The same as the utility library's AccessibleUtils. */
public final class AccessibleUtils
{
  private AccessibleUtils()
  {
  }

  public static void updateAccessibleName(JComponent c, String name, boolean always)
  {
    oracle.javatools.util.AccessibleUtils.updateAccessibleName(c, name, always);
  }
}
