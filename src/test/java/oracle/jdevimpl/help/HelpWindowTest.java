/*
 * Runs a scenario in a started program that browses the help. It opens the help window from the
 * Help menu, records the table of contents and opens two entries in turn. It then steps back and
 * forward with the help center's toolbar, searches the shown page for "profile", adds the page to
 * favorites, and reads both the Favorites tab and the bookmarks file. Each step waits until the
 * help center's URL or UI reaches the expected state, then stores what it saw in the report that
 * the test compares.
 */
package oracle.jdevimpl.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTree;

import oracle.ide.ExtensionRegistry;
import oracle.ideimpl.UiTestSupport;
import oracle.javatools.ui.search.SearchField;

import org.junit.Test;

public class HelpWindowTest
{
  /**
   * The Help menu's help window item shows the help window with the contents; an entry opens its page
   * in the help center; back and forward; find; add to favorites, listed in the Favorites tab.
   */
  public static class Browse implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      HelpTestSupport.clickHelpMenu(HelpSystemAddin.HELP_CENTER_CMD_ID);
      final HelpWindow helpWindow = HelpTestSupport.helpWindow();
      // Waits until the window shows, its contents navigator exists and its tree has rows; reading
      // before that would find no rows.
      HelpTestSupport.waitFor(() -> helpWindow.getGUI().isShowing() && helpWindow.getTOCNavigator() != null &&
                                    UiTestSupport.find(helpWindow.getTOCNavigator(), JTree.class, null).getRowCount() > 0);
      final JTree toc = UiTestSupport.find(helpWindow.getTOCNavigator(), JTree.class, null);
      UiTestSupport.onEdt(() -> report.put("contents", HelpTestSupport.rows(toc)));

      HelpTestSupport.openRow(toc, "Help Navigator");
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("help.html#helpnav"));
      report.put("first", HelpTestSupport.shownURL());
      HelpTestSupport.openRow(toc, "Deployment");
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("deploy.html"));
      report.put("second", HelpTestSupport.shownURL());
      // The help center's content pane holds the toolbar whose buttons are found by command id.
      final Container center = ((JFrame) HelpCenterWindow.getInstance().getWindow()).getContentPane();

      // Two pages have been opened, so back returns from deploy.html to the help navigator topic.
      HelpTestSupport.clickToolButton(center, HelpSystemConstants.BACKWARD_CMD_ID);
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("help.html#helpnav"));
      report.put("back", HelpTestSupport.shownURL());
      HelpTestSupport.clickToolButton(center, HelpSystemConstants.FORWARD_CMD_ID);
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("deploy.html"));
      report.put("forward", HelpTestSupport.shownURL());

      // After the button with command id 23 is clicked, a SearchField is awaited in the frame's
      // layered pane.
      HelpTestSupport.clickToolButton(center, 23);
      final JFrame frame = (JFrame) HelpCenterWindow.getInstance().getWindow();
      HelpTestSupport.waitFor(() -> UiTestSupport.find(frame.getLayeredPane(), SearchField.class, null) != null);
      UiTestSupport.onEdt(() -> {
        SearchField field = UiTestSupport.find(frame.getLayeredPane(), SearchField.class, null);
        field.setText("profile");
        // postActionEvent runs the search, and the selected text is read in the same event-thread
        // task; it equals "profile" when a match was selected.
        field.postActionEvent();
        report.put("found", String.valueOf(UiTestSupport.find(center, JEditorPane.class, null).getSelectedText()));
      });

      // Adds the page then shown, Deployment, to the favorites.
      HelpTestSupport.clickToolButton(center, HelpSystemConstants.ADD_FAVORITE_CMD_ID);
      UiTestSupport.onEdt(() -> helpWindow.switchNavigator(HelpWindow.FAVORITES_NAVIGATOR));
      UiTestSupport.onEdt(() -> {
        JDevFavoritesNavigator favorites =
          UiTestSupport.find((Container) helpWindow.getGUI(), JDevFavoritesNavigator.class, null);
        report.put("favorites", HelpTestSupport.rows(UiTestSupport.find(favorites, JTree.class, null)));
      });
      // The bookmarks file in the extension's system directory must hold a "Deployment" label,
      // showing the favorite was also written to disk.
      File file = new File(ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.jdevimpl.help").toURI());
      String bookmarks = new String(Files.readAllBytes(new File(file, "HelpBookmarks.xml").toPath()), "UTF-8");
      report.put("bookmarked", String.valueOf(bookmarks.contains("label=\"Deployment\"")));
    }
  }

  @Test
  public void browseTheHelp() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Browse.class, Files.createTempDirectory("helpwindow").toFile());
    // Only the first four rows of the contents are fixed by the assertion.
    assertTrue(r.get("contents").startsWith("Using Help|Help Navigator|Tip of the Day|Working in the IDE"));
    assertTrue(r.get("first").endsWith("/oracle/jdevimpl/help/doc/help.html#helpnav"));
    assertTrue(r.get("second").endsWith("/doc/deploy.html"));
    assertEquals(r.get("first"), r.get("back"));
    assertEquals(r.get("second"), r.get("forward"));
    assertEquals("profile", r.get("found"));
    assertEquals("Deployment", r.get("favorites"));
    assertEquals("true", r.get("bookmarked"));
  }
}
