/*
 * Checks the IDE's help system after the IDE is booted once for the class. One test starts the
 * program through UiTestSupport and runs the TipAtStart scenario, which fills a map of strings
 * that the test then asserts on. The other two call the help system directly and cast it to
 * JDevHelpSystemImpl, so they rely on the boot having installed that implementation.
 */
package oracle.jdevimpl.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

import oracle.help.topicDisplay.SimpleTopicDisplayPanel;
import oracle.ide.Ide;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.help.HelpSystem;
import oracle.ideimpl.UiTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

public class JDevHelpSystemImplTest
{
  @BeforeClass
  public static void boot()
  {
    // Boots once for the whole class, so HelpSystem.getHelpSystem already returns the booted
    // implementation when the direct tests call it.
    IdeTestSupport.boot();
  }

  /** When the main window opens, the Tip of the Day shows a tip. */
  public static class TipAtStart implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      // Polls until the tip panel is in the main window's layered pane; reading it earlier would
      // find null and fail on getCurrentURL.
      HelpTestSupport.waitFor(() -> UiTestSupport.find(Ide.getMainWindow().getLayeredPane(),
                                                       SimpleTopicDisplayPanel.class, null) != null);
      // The reads and the click run on the event dispatch thread, and all three report entries are
      // written inside this one block.
      UiTestSupport.onEdt(() -> {
        SimpleTopicDisplayPanel tip = UiTestSupport.find(Ide.getMainWindow().getLayeredPane(),
                                                         SimpleTopicDisplayPanel.class, null);
        // String.valueOf turns a null URL into the text "null", so the test's endsWith check fails
        // with the report as its message rather than with a NullPointerException.
        report.put("tip", String.valueOf(tip.getCurrentURL()));
        report.put("title", tip.getCurrentPageTitle());
        // the tip's palette closes with its close button
        UiTestSupport.find(Ide.getMainWindow().getLayeredPane(), JButton.class, "Close").doClick();
        // This is "true" only if no tip panel is left in the layered pane right after doClick
        // returns on the same thread.
        report.put("closed", String.valueOf(UiTestSupport.find(Ide.getMainWindow().getLayeredPane(),
                                                               SimpleTopicDisplayPanel.class, null) == null));
      });
    }
  }

  @Test
  public void tipOfTheDayAtStart() throws Exception
  {
    // Each run gets a fresh temporary directory, and the result is the report map the scenario
    // filled.
    Map<String, String> r = UiTestSupport.run(TipAtStart.class, Files.createTempDirectory("tip").toFile());
    // The whole report is the message, so a failure shows all three entries.
    assertTrue(r.toString(), r.get("tip").endsWith("/oracle/jdevimpl/help/doc/tips/tip1.html"));
    assertEquals("Tip of the Day", r.get("title"));
    assertEquals("true", r.get("closed"));
  }

  /** Every topic id the program names is mapped by the help set that 018's manifest registers. */
  @Test
  public void topicIdsOfTheProgramExist()
  {
    HelpSystem help = HelpSystem.getHelpSystem();
    assertTrue(help instanceof JDevHelpSystemImpl);
    String[] ids = { "f1_default_html", "f1_helpnav_html", "ide_aonlinehelp_html", "f1_idednewproject_html",
                     "f1_idedaddtoproject_html", "f1_idedconfirmprojectdelete_html", "f1_idedrecentfiles_html",
                     "f1_idedsavefiles_html", "f1_idedsaveasrename_html", "f1_idedunabletosavefiles_html",
                     "f1_idedexternallymodifiedfiles_html", "f1_idedexternallymodifiedfilesproblem_html",
                     "f1_idedurlchooserfile_html", "f1_idedurlchooserdir_html", "f1_idedurlchooserfiledir_html",
                     "f1_idededitpath_html", "f1_idedviewpath_html", "f1_idedloadpreset_html",
                     "f1_idedidesetshortcuts_html", "f1_idedidesetcodeinsight_html", "f1_idedbrowsesymbol_html",
                     "f1_javaappdevgeneric_undo_html", "f1_javaappdevgeneric_redo_html", "f1_finddbrecent_html",
                     "f1_dbsqlhistory_html", "f1_dbprefnlsinfo_html", "f1_extendeddataedit_html",
                     "f1_deploysummary_html" };
    for (String id : ids)
      assertTrue(id, help.doesTopicExist(id));
    // An unknown id neither counts as existing nor resolves; resolveTopicId gives null for it.
    assertFalse(help.doesTopicExist("no_such_topic_html"));
    assertNull(((JDevHelpSystemImpl) help).resolveTopicId("no_such_topic_html"));
  }

  /** A substitute registered for a topic id is what a component registered later gets. */
  @Test
  public void topicSubstitute()
  {
    JDevHelpSystemImpl help = (JDevHelpSystemImpl) HelpSystem.getHelpSystem();
    // The substitute is registered before registerTopic, so the panel ends up carrying the
    // substitute id, not the old one.
    help.registerTopicSubstitute("old_topic_html", "f1_helpnav_html");
    JPanel panel = new JPanel();
    help.registerTopic(panel, "old_topic_html");
    assertEquals("f1_helpnav_html", oracle.bali.ewt.help.HelpUtils.getHelpID(panel));
  }
}
