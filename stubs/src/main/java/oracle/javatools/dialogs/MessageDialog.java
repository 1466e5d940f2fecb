// Stand-in for the dialog library class of the same name: message and question dialogs over
// JOptionPane. Without a display the message goes to standard error and questions are answered
// no.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class MessageDialog
{
  private MessageDialog()
  {
  }

  public static void error(Component parent, Object message, String title, String helpTopic)
  {
    show(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void information(Component parent, Object message, String title, String helpTopic)
  {
    show(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  private static void show(Component parent, Object message, String title, int type)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println(title + ": " + message);
      return;
    }
    JOptionPane.showMessageDialog(parent, message, title, type);
  }

  public static boolean confirm(Component parent, String message, String title, String helpTopic)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println(title + ": " + message);
      return false;
    }
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
                                         JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
  }

  /** With the given texts on the OK and Cancel buttons. */
  public static boolean confirm(Component parent, String message, String title, String helpTopic,
                                boolean defaultOK, String okText, String cancelText)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println(title + ": " + message);
      return false;
    }
    Object[] options = { okText, cancelText };
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.OK_CANCEL_OPTION,
                                        JOptionPane.QUESTION_MESSAGE, null, options,
                                        defaultOK ? okText : cancelText) == 0;
  }

  /** 1 yes, 0 no, -1 cancel. */
  public static int confirmOrCancel(Component parent, String message, String title)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println(title + ": " + message);
      return -1;
    }
    int answer = JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_CANCEL_OPTION,
                                               JOptionPane.QUESTION_MESSAGE);
    return answer == JOptionPane.YES_OPTION ? 1 : answer == JOptionPane.NO_OPTION ? 0 : -1;
  }

  /** A confirmation the user may turn off in the full library; here it is always asked. */
  public static boolean optionalConfirm(String key, Component parent, String message, String title,
                                        String helpTopic)
  {
    return confirm(parent, message, title, helpTopic);
  }
}
