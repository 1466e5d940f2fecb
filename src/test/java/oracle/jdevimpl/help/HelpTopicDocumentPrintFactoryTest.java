package oracle.jdevimpl.help;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import oracle.ide.controller.IdeAction;
import oracle.ide.help.HelpSystem;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class HelpTopicDocumentPrintFactoryTest
{
  /**
   * The print button of the topic viewer prints the topic shown; the print item of the help
   * window's context menu prints a contents entry with the topics under it (on the tests' print
   * service).
   */
  public static class PrintTopic implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      HelpSystem.getHelpSystem().goTo("f1_deploysummary_html");
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("deploy.html"));
      final Container center = ((JFrame) HelpCenterWindow.getInstance().getWindow()).getContentPane();
      // the print dialog is modal: the button is clicked later on the event thread
      SwingUtilities.invokeLater(() -> HelpTestSupport.toolButton(center, 16).doClick());
      report.put("dialog", String.valueOf(print()));
      HelpTestSupport.waitFor(() -> PagesPrintServiceLookup.pagesPrinted > 0);
      report.put("pages", String.valueOf(PagesPrintServiceLookup.pagesPrinted));

      // a right click on "Using Help" (a topic with two topics under it) in the help window's contents
      HelpTestSupport.clickHelpMenu(HelpSystemAddin.HELP_CENTER_CMD_ID);
      final HelpWindow helpWindow = HelpTestSupport.helpWindow();
      HelpTestSupport.waitFor(() -> helpWindow.getGUI().isShowing() && helpWindow.getTOCNavigator() != null &&
                                    UiTestSupport.find(helpWindow.getTOCNavigator(), JTree.class, null).getRowCount() > 0);
      final JTree toc = UiTestSupport.find(helpWindow.getTOCNavigator(), JTree.class, null);
      UiTestSupport.onEdt(() -> {
        Rectangle row = toc.getRowBounds(0);
        toc.dispatchEvent(new MouseEvent(toc, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                                         row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3));
      });
      final int before = PagesPrintServiceLookup.pagesPrinted;
      final IdeAction printSubtree = IdeAction.find("oracle.jdevimpl.help.HelpWindow.PrintTopicSubtreeCmd");
      SwingUtilities.invokeLater(() -> {
        for (Component item : helpWindow.getContextMenu().getGUI(false).getComponents())
          if (item instanceof JMenuItem && ((JMenuItem) item).getAction() == printSubtree)
            ((JMenuItem) item).doClick();
      });
      report.put("subtreeDialog", String.valueOf(print()));
      HelpTestSupport.waitFor(() -> PagesPrintServiceLookup.pagesPrinted > before);
      report.put("subtreePages", String.valueOf(PagesPrintServiceLookup.pagesPrinted - before));
    }

    /** Clicks Print in the print dialog when it shows; whether it showed. */
    private static boolean print() throws Exception
    {
      final JButton[] print = new JButton[1];
      HelpTestSupport.waitFor(() -> {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing())
            print[0] = UiTestSupport.find((JDialog) w, JButton.class, "Print");
        return print[0] != null;
      });
      if (print[0] != null)
        UiTestSupport.onEdt(() -> print[0].doClick());
      return print[0] != null;
    }
  }

  @Test
  public void printTopic() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(PrintTopic.class, Files.createTempDirectory("print").toFile());
    assertEquals("true", r.get("dialog"));
    assertEquals("1", r.get("pages"));
    assertEquals("true", r.get("subtreeDialog"));
    assertEquals("3", r.get("subtreePages"));
  }
}
