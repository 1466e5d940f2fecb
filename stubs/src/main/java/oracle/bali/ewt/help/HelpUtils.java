// Stand-in for the help utilities of the same name: a component's help topic id, kept in its
// client property "HelpID".
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

public final class HelpUtils
{
  private static final String KEY = "HelpID";

  private HelpUtils()
  {
  }

  public static String getHelpID(Component c)
  {
    return c instanceof JComponent ? (String) ((JComponent) c).getClientProperty(KEY) : null;
  }

  public static void setHelpID(Component c, String helpID)
  {
    if (c instanceof JComponent)
      ((JComponent) c).putClientProperty(KEY, helpID);
  }
}
