package oracle.jdevimpl.help;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.ide.help.HelpSystem;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class HelpTopicDocumentPrintFactoryTest
{
  /** The print button of the topic viewer prints the topic shown (on the tests' print service). */
  public static class PrintTopic implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      HelpSystem.getHelpSystem().goTo("f1_deploysummary_html");
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("deploy.html"));
      final Container center = ((JFrame) HelpCenterWindow.getInstance().getWindow()).getContentPane();
      // the print dialog is modal: the button is clicked later on the event thread
      SwingUtilities.invokeLater(() -> HelpTestSupport.toolButton(center, 16).doClick());
      final JButton[] print = new JButton[1];
      HelpTestSupport.waitFor(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing())
            print[0] = UiTestSupport.find((JDialog) w, JButton.class, "Print");
        return print[0] != null;
      });
      report.put("dialog", String.valueOf(print[0] != null));
      UiTestSupport.onEdt(() -> print[0].doClick());
      HelpTestSupport.waitFor(() -> PagesPrintServiceLookup.pagesPrinted > 0);
      report.put("pages", String.valueOf(PagesPrintServiceLookup.pagesPrinted));
    }
  }

  @Test
  public void printTopic() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(PrintTopic.class, Files.createTempDirectory("print").toFile());
    assertEquals("true", r.get("dialog"));
    assertEquals("1", r.get("pages"));
  }
}
