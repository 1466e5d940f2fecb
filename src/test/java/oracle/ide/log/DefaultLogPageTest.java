/*
 * Drives the log window of a program started in its own JVM. The LogAndSave scenario first presses
 * Help twice in the Preferences dialog while help is skipped, so the topic ids of the shown pages
 * land in the log. It then logs a list of two messages, opens the tree's context menu with a right
 * press and saves through the file chooser. Each step puts a string into the report map, and the
 * JUnit test checks those strings after UiTestSupport.run has collected them from the child's
 * output.
 */
package oracle.ide.log;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import oracle.ide.controller.IdeAction;
import oracle.ide.docking.DockStation;
import oracle.ide.layout.ViewId;
import oracle.ide.net.URLChooser;
import oracle.ide.panels.MDDPanel;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class DefaultLogPageTest
{
  // The natives addin (loaded by name at start) gives the chooser its file helper.
  static final Class NATIVES = oracle.ide.natives.NativeHandler.class;

  /**
   * View > Log shows the log window's page; with help skipped, Help in the Preferences dialog logs
   * the shown page's topic id there. Messages logged as a list are saved to a file chosen in the chooser, from
   * the page's context menu (a right click in its tree).
   */
  public static class LogAndSave implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      // With this property set, pressing Help writes the shown page's help id into the log page
      // instead of opening help, and the helpLogged entry later reads that text.
      System.setProperty("jdev.skip.help", "true");
      // Posted with invokeLater so this thread stays free to poll for the Preferences dialog while
      // the action runs on the event thread.
      SwingUtilities.invokeLater(() -> IdeAction.find("IdeMenus.PREFERENCES").actionPerformed(null));
      final JDialog prefs = UiTestSupport.waitForDialog(MDDPanel.class);
      // Help on the first page (code completion), then on the NLS page
      UiTestSupport.onEdt(() -> {
        UiTestSupport.find(prefs, JButton.class, "Help").doClick();
        // Row 2 of the page tree moves to another page, so the second Help click logs a second id;
        // the test expects both, first page first.
        UiTestSupport.find(prefs, MDDPanel.class, null).setTree1SelectionRow(2);
        UiTestSupport.find(prefs, JButton.class, "Help").doClick();
        UiTestSupport.find(prefs, JButton.class, "Cancel").doClick();
        IdeAction.find("IdeMenus.LOG_WINDOW").actionPerformed(null);
      });
      // Gives the log window time to show before its page is read.
      Thread.sleep(500);
      // A one-element array lets the lambdas, which can only capture final locals, hand the page
      // from one event-thread block to the next.
      final DefaultLogPage[] page = new DefaultLogPage[1];
      UiTestSupport.onEdt(() -> {
        page[0] = (DefaultLogPage) LogManager.getIdeLogWindow().getPage();
        report.put("pageShown", String.valueOf(page[0].getGUI().isShowing()));
        report.put("windowVisible", String.valueOf(
          DockStation.getDockStation().getDockable(new ViewId("LogWindow.Log")) == LogManager.getIdeLogWindow()));
        // Newlines become | so the whole log text fits on one REPORT line, which run parses up to
        // the line end.
        report.put("helpLogged", page[0].getTextArea().getText().trim().replace("\n", "|"));
        // The list is logged as separate messages, and the row count read after the pause is
        // expected to be 2.
        page[0].log(Arrays.asList("first message", "second message"));
      });
      Thread.sleep(300);
      UiTestSupport.onEdt(() -> report.put("rows", String.valueOf(page[0].getTree().getRowCount())));
      final File file = new File(Files.createTempDirectory("log").toFile(), "saved.txt");
      UiTestSupport.onEdt(() -> {
        JTree tree = page[0].getTree();
        // A right press at (5,5) with the popup-trigger flag true, which the page's tree answers
        // by showing the log manager's context menu.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                                          5, 5, 1, true, MouseEvent.BUTTON3));
      });
      // Read right after the dispatch; menuShown records whether the popup is up.
      final JPopupMenu menu = (JPopupMenu) LogManager.getLogManager().getContextMenu().getGUI(false);
      report.put("menuShown", String.valueOf(menu != null && menu.isShowing()));
      // The item is matched by its action, the one IdeAction.find(12) returns. Clicking it opens
      // the chooser, and invokeLater keeps this thread free to wait for that dialog.
      SwingUtilities.invokeLater(() -> {
        for (Component item : menu.getComponents())
          if (item instanceof JMenuItem && ((JMenuItem) item).getAction() == IdeAction.find(12))
            ((JMenuItem) item).doClick();
      });
      final JDialog dialog = UiTestSupport.waitForDialog(URLChooser.class);
      // the chooser takes a typed name once its location is shown
      for (int i = 0; i < 50 && UiTestSupport.find(dialog, JComboBox.class, null).getSelectedItem() == null; i++)
        Thread.sleep(100);
      UiTestSupport.onEdt(() -> {
        // The temp file's full path is typed as the name, so the save goes there whatever folder
        // the chooser shows.
        UiTestSupport.find(dialog, URLChooser.class, null).setFileNameURL(file.getPath());
        UiTestSupport.find(dialog, JButton.class, "OK").doClick();
      });
      // Waits up to five seconds, 50 polls of 100 ms, for the file to appear, then 300 ms more so
      // the writing can finish before the file is read.
      for (int i = 0; i < 50 && !file.isFile(); i++)
        Thread.sleep(100);
      Thread.sleep(300);
      // Line separators become |, so two lines that each end in a separator give "first
      // message|second message|", as the test expects.
      report.put("saved", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                            .replace(System.lineSeparator(), "|"));
    }
  }

  /**
   * The scenario runs in a fresh JVM under a temp user directory, and each assertion compares one
   * report string.
   */
  @Test
  public void logMessagesAndSaveThem() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(LogAndSave.class, Files.createTempDirectory("logpage").toFile());
    assertEquals("2", r.get("rows"));
    assertEquals("true", r.get("pageShown"));
    assertEquals("true", r.get("windowVisible"));
    assertEquals("Help ID: f1_idedidesetcodeinsight_html|Help ID: f1_dbprefnlsinfo_html", r.get("helpLogged"));
    assertEquals("true", r.get("menuShown"));
    assertEquals("first message|second message|", r.get("saved"));
  }
}
