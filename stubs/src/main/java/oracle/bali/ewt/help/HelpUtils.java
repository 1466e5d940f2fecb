// Stand-in for the help utilities of the same name: a component's help topic id, kept in its
// client property HelpSystem.TOPIC_PROPERTY; a component without one has its nearest parent's.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

import oracle.ide.help.HelpSystem;

public final class HelpUtils
{
  private static final String KEY = HelpSystem.TOPIC_PROPERTY;

  private HelpUtils()
  {
  }

  public static String getHelpID(Component c)
  {
    for (; c != null; c = c.getParent())
    {
      Object id = c instanceof JComponent ? ((JComponent) c).getClientProperty(KEY) : null;
      if (id != null)
        return (String) id;
    }
    return null;
  }

  public static void setHelpID(Component c, String helpID)
  {
    if (c instanceof JComponent)
      ((JComponent) c).putClientProperty(KEY, helpID);
  }
}
