/*
 * Checks that the help window's Dynamic Links tab follows the active view. A scenario opens the
 * help center, switches the help window to that tab, and activates in turn the SQL History window,
 * the IDE log window and SQL History again, recording the tree's rows each time. It then opens the
 * "SQL History" link and records the URL shown. The test asserts that the link is listed only
 * while SQL History is active and that it opens its topic.
 */
package oracle.jdevimpl.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JTree;

import oracle.dbtools.worksheet.sqlhistory.SqlHistoryDockableFactory;
import oracle.ide.Ide;
import oracle.ide.docking.DockableWindow;
import oracle.ide.log.LogManager;
import oracle.ide.util.GraphicsUtils;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class DynamicLinksNavigatorTest
{
  /** The Dynamic Links tab follows the active view; a link opens its topic. */
  public static class FollowViews implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      HelpTestSupport.clickHelpMenu(HelpSystemAddin.HELP_CENTER_CMD_ID);
      final HelpWindow helpWindow = HelpTestSupport.helpWindow();
      UiTestSupport.onEdt(() -> helpWindow.switchNavigator(HelpWindow.DYNAMIC_LINKS_NAVIGATOR));
      // The tree is taken from the Dynamic Links navigator found inside the help window's GUI.
      final JTree links = (JTree) UiTestSupport.find((Container) helpWindow.getGUI(), DynamicLinksNavigator.class,
                                                     null).getTree();

      activate(SqlHistoryDockableFactory.getDockable());
      // The tree updates after the view change, so the rows are polled until the link appears.
      HelpTestSupport.waitFor(() -> HelpTestSupport.rows(links).contains("SQL History"));
      // rows expands the tree, so it is read on the event thread.
      UiTestSupport.onEdt(() -> report.put("history", HelpTestSupport.rows(links)));

      activate(LogManager.getLogManager().getIdeLogWindow());
      // Waits for the link to drop out once the log window becomes active.
      HelpTestSupport.waitFor(() -> !HelpTestSupport.rows(links).contains("SQL History"));
      UiTestSupport.onEdt(() -> report.put("log", HelpTestSupport.rows(links)));

      activate(SqlHistoryDockableFactory.getDockable());
      HelpTestSupport.waitFor(() -> HelpTestSupport.rows(links).contains("SQL History"));
      // Selects the last row labelled "SQL History", focuses the tree and presses Enter to open
      // the topic.
      HelpTestSupport.openRow(links, "SQL History");
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("database.html#sqlhistory"));
      report.put("opened", HelpTestSupport.shownURL());
    }

    /** Shows the window and clicks into it, which makes it the active view. */
    private static void activate(final DockableWindow window) throws Exception
    {
      // The window is shown in one event-thread task and focused in a later one.
      UiTestSupport.onEdt(() -> window.show());
      UiTestSupport.onEdt(() -> {
        Ide.getMainWindow().toFront();
        // Focusing a component inside the window is what makes it the main window's last active
        // view, which is then awaited.
        Component c = GraphicsUtils.getFocusableComponentOrChild(window.getGUI(), true);
        c.requestFocus();
      });
      HelpTestSupport.waitFor(() -> Ide.getMainWindow().getLastActiveView() == window);
    }
  }

  @Test
  public void linksFollowTheActiveView() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(FollowViews.class, Files.createTempDirectory("dynlinks").toFile());
    assertTrue(r.get("history").contains("SQL History"));
    assertFalse(r.get("log").contains("SQL History"));
    assertTrue(r.get("opened").endsWith("/doc/database.html#sqlhistory"));
  }
}
