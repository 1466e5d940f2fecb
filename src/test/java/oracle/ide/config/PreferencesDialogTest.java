/*
 * Drives the preferences dialog in two calls to UiTestSupport.run that are given the same
 * directory. The first scenario opens the dialog from the Preferences action, selects the shortcut
 * keys page, selects the test command's row, types ctrl alt J, adds it and presses OK. The second
 * scenario only reads the global key map. Each scenario writes string flags into a report map, and
 * the JUnit test checks those flags after each run returns. The binding that the second run finds
 * is therefore the one the first run saved.
 */
package oracle.ide.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.keyboard.KeyStrokeArb;
import oracle.ide.keyboard.KeyStrokeField;
import oracle.ide.keyboard.KeyStrokePanel;
import oracle.ide.keyboard.KeyStrokes;
import oracle.ide.panels.MDDPanel;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class PreferencesDialogTest
{
  private static int commandId()
  {
    // Finding or creating the id and getting the action makes the command exist under the name
    // "ShellTest Command", the text that the table rows are matched against below.
    int id = Ide.findOrCreateCmdID("ShellTest.Command");
    IdeAction.get(id, null, "ShellTest Command", null, null, null, null, true);
    return id;
  }

  private static void registerTestAccelerators()
  {
    // Adds the test accelerator definitions from the test class path; only the assigning run does
    // this, and it does so before the dialog opens.
    Ide.getKeyStrokeContextRegistry().addAcceleratorDefinitionFile(
      PreferencesDialogTest.class.getClassLoader(), "oracle/ide/keyboard/test-accelerators.xml");
  }

  /** Tools > Preferences shows the pages; on the shortcut keys page a new shortcut is added; OK. */
  public static class AssignInDialog implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      final int cmdId = commandId();
      registerTestAccelerators();
      // Posted to the event thread, so the Preferences action runs there while this thread goes on
      // to wait for the dialog.
      SwingUtilities.invokeLater(() -> IdeAction.find("IdeMenus.PREFERENCES").actionPerformed(null));
      final JDialog d = UiTestSupport.waitForDialog(MDDPanel.class);
      report.put("dialog", String.valueOf(d != null));
      UiTestSupport.onEdt(() -> {
        MDDPanel mdd = UiTestSupport.find(d, MDDPanel.class, null);
        // Selects the shortcut keys page through the dialog's tree path, so the KeyStrokePanel can
        // be found and checked for being shown.
        mdd.setTree1SelectionPath(new String[] { "KeyStrokePanel" });
        KeyStrokePanel page = UiTestSupport.find(mdd, KeyStrokePanel.class, null);
        report.put("keyboardPage", String.valueOf(page != null && page.isShowing()));
        JTable table = UiTestSupport.find(page, JTable.class, null);
        // Every row whose second column shows the command name is selected; each match replaces
        // the selection, so the last match wins.
        for (int i = 0; i < table.getRowCount(); i++)
          if ("ShellTest Command".equals(String.valueOf(table.getValueAt(i, 1))))
            table.getSelectionModel().setSelectionInterval(i, i);
        UiTestSupport.find(page, KeyStrokeField.class, null).addKey(KeyStroke.getKeyStroke("ctrl alt J"));
        UiTestSupport.find(page, JButton.class, KeyStrokeArb.getString(12)).doClick();
        UiTestSupport.find(d, JButton.class, "OK").doClick();
      });
      // Waits half a second so the OK handling can complete before the key map is read on the
      // event thread.
      Thread.sleep(500);
      UiTestSupport.onEdt(() -> {
        Integer bound = Ide.getSettings().getKeyStrokeOptions().getGlobalKeyMap()
          .getBindingFor(new KeyStrokes(KeyStroke.getKeyStroke("ctrl alt J")));
        // The id is boxed so that equals can compare it with the binding, which is null when
        // nothing is bound to the keys.
        report.put("bound", String.valueOf(Integer.valueOf(cmdId).equals(bound)));
        report.put("dialogClosed", String.valueOf(!d.isShowing()));
      });
    }
  }

  /** The next start reads the shortcut back from the settings. */
  public static class ReadBack implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      // The id is looked up again in this run so it can be compared with the binding read back
      // from the saved settings.
      final int cmdId = commandId();
      UiTestSupport.onEdt(() -> {
        Integer bound = Ide.getSettings().getKeyStrokeOptions().getGlobalKeyMap()
          .getBindingFor(new KeyStrokes(KeyStroke.getKeyStroke("ctrl alt J")));
        report.put("bound", String.valueOf(Integer.valueOf(cmdId).equals(bound)));
      });
    }
  }

  @Test
  public void preferencesDialogAssignsShortcut() throws Exception
  {
    File dir = Files.createTempDirectory("preferences").toFile();
    Map<String, String> r = UiTestSupport.run(AssignInDialog.class, dir);
    assertEquals("true", r.get("dialog"));
    assertEquals("true", r.get("keyboardPage"));
    assertEquals("true", r.get("dialogClosed"));
    assertEquals("true", r.get("bound"));
    // This second run uses the same directory and must read back the binding saved by the first
    // run.
    assertEquals("true", UiTestSupport.run(ReadBack.class, dir).get("bound"));
  }
}
