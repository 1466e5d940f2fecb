// Stand-in for the dialog library class of the same name: shows an exception's message and stack
// trace (on standard error without a display).
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class ExceptionDialog
{
  private ExceptionDialog()
  {
  }

  public static void showExceptionDialog(Component parent, Throwable t)
  {
    showExceptionDialog(parent, t, t.getClass().getName(), t.getMessage());
  }

  public static void showExceptionDialog(Component parent, Throwable t, String title)
  {
    showExceptionDialog(parent, t, title, t.getMessage());
  }

  public static void showExceptionDialog(Component parent, Throwable t, String title, String message)
  {
    StringWriter trace = new StringWriter();
    t.printStackTrace(new PrintWriter(trace));
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println(title + ": " + message);
      System.err.print(trace);
      return;
    }
    JTextArea area = new JTextArea(trace.toString(), 12, 60);
    area.setEditable(false);
    Object[] content = { message, new JScrollPane(area) };
    JOptionPane.showMessageDialog(parent, content, title, JOptionPane.ERROR_MESSAGE);
  }
}
