/*
 * Runs a scenario in a started program through UiTestSupport.run that drives F1 help, then checks
 * the help URLs and message the scenario records in its report map. The scenario builds a dialog
 * with two text fields, one with an existing topic and one with a missing topic, plus a panel
 * topic. It presses F1 in each field and clicks Help and Cancel, then opens Preferences, selects
 * the shortcut keys page and presses F1 in its table. Each step waits for focus or for the help
 * center's URL before reporting, because the UI reacts later on the event thread.
 */
package oracle.jdevimpl.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.help.HelpSystem;
import oracle.ide.panels.MDDPanel;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class ContextHelpCommandTest
{
  /**
   * F1 in a dialog field with a registered topic opens the topic; in a field whose topic does not
   * exist it reports the topic id. The dialog's Help button opens the topic of its content. F1 in
   * a Preferences page opens the page's topic.
   */
  public static class F1 implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      final JTextField known = new JTextField(20);
      final JTextField unknown = new JTextField(20);
      // An array, so the lambda running on the event thread can hand the dialog back to the
      // scenario.
      final JEWTDialog[] dialog = new JEWTDialog[1];
      // invokeLater lets the scenario thread go on while runDialog runs; the later steps wait for
      // focus instead.
      SwingUtilities.invokeLater(() -> {
        JPanel panel = new JPanel(new GridLayout(2, 1));
        panel.add(known);
        panel.add(unknown);
        HelpSystem.getHelpSystem().registerTopic(known, "f1_idedrecentfiles_html");
        HelpSystem.getHelpSystem().registerTopic(unknown, "no_such_topic_html");
        // The panel's topic is the one the dialog's Help button is expected to open.
        HelpSystem.getHelpSystem().registerTopic(panel, "f1_helpnav_html");
        dialog[0] = new JEWTDialog(Ide.getMainWindow(), "F1", 7);
        dialog[0].setContent(panel);
        dialog[0].setInitialFocus(known);
        dialog[0].pack();
        dialog[0].runDialog();
      });
      // pressKey sends the key to the current focus owner, so focus must be on the field first.
      HelpTestSupport.waitFor(() -> known.isFocusOwner());
      HelpTestSupport.pressKey(KeyEvent.VK_F1);
      // waitFor returns false on timeout without failing, so the report then holds whatever URL is
      // shown and the test's asserts catch it.
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("ide.html#recentfiles"));
      report.put("shown", HelpTestSupport.shownURL());

      UiTestSupport.onEdt(() -> {
        // Brings the dialog back in front of the help center opened by the first F1, so the second
        // field can take focus.
        SwingUtilities.getWindowAncestor(unknown).toFront();
        unknown.requestFocus();
      });
      HelpTestSupport.waitFor(() -> unknown.isFocusOwner());
      HelpTestSupport.pressKey(KeyEvent.VK_F1);
      final String[] message = new String[1];
      // The assignment inside the condition keeps the first message found; takeMessage also closes
      // its dialog.
      HelpTestSupport.waitFor(() -> (message[0] = HelpTestSupport.takeMessage()) != null);
      report.put("message", message[0]);

      UiTestSupport.onEdt(() -> UiTestSupport.find(dialog[0], JButton.class, "Help").doClick());
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("help.html#helpnav"));
      report.put("helpButton", HelpTestSupport.shownURL());
      // Cancel closes the dialog and ends runDialog before Preferences is opened.
      UiTestSupport.onEdt(() -> UiTestSupport.find(dialog[0], JButton.class, "Cancel").doClick());

      // F1 in the table of the Preferences dialog's shortcut keys page shows that page's topic
      SwingUtilities.invokeLater(() -> IdeAction.find("IdeMenus.PREFERENCES").actionPerformed(null));
      // The Preferences dialog is opened with invokeLater, so waitForDialog finds it while it
      // runs.
      final JDialog preferences = UiTestSupport.waitForDialog(MDDPanel.class);
      UiTestSupport.onEdt(() -> UiTestSupport.find(preferences, MDDPanel.class, null)
                                  .setTree1SelectionPath(new String[] { "KeyStrokePanel" }));
      // Looked up after the page is selected, so the table found belongs to the shortcut keys
      // page.
      final JTable shortcuts = UiTestSupport.find(preferences, JTable.class, null);
      UiTestSupport.onEdt(() -> {
        preferences.toFront();
        shortcuts.requestFocus();
      });
      HelpTestSupport.waitFor(() -> shortcuts.isFocusOwner());
      HelpTestSupport.pressKey(KeyEvent.VK_F1);
      HelpTestSupport.waitFor(() -> HelpTestSupport.shownURL().endsWith("ide.html#shortcuts"));
      report.put("page", HelpTestSupport.shownURL());
    }
  }

  @Test
  public void f1ShowsTheComponentsTopic() throws Exception
  {
    // Each run gets a new temporary directory.
    Map<String, String> r = UiTestSupport.run(F1.class, Files.createTempDirectory("f1").toFile());
    // Only URL suffixes are asserted, because the prefix depends on where the documentation is
    // loaded from.
    assertTrue(r.toString(), r.get("shown").endsWith("/oracle/jdevimpl/help/doc/ide.html#recentfiles"));
    assertEquals("no_such_topic_html", r.get("message"));
    assertTrue(r.toString(), r.get("helpButton").endsWith("/oracle/jdevimpl/help/doc/help.html#helpnav"));
    assertTrue(r.toString(), r.get("page").endsWith("/oracle/jdevimpl/help/doc/ide.html#shortcuts"));
  }
}
