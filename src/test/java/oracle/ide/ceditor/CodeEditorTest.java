package oracle.ide.ceditor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;
import oracle.javatools.editor.BasicEditorPane;

import org.junit.Test;

/**
 * The started program (under Xvfb) opens a text file in its code editor, in a tab of the editor
 * desktop; what is typed there is saved with Ctrl+S and undone and redone with Ctrl+Z and Ctrl+Y;
 * File > Revert shows the text on disk again, and a change made outside the program shows when
 * the program is activated again.
 */
public class CodeEditorTest
{
  public static class Scenario implements UiTestSupport.Scenario
  {
    /** The File menu's item of the command, as the user sees it with the menu open. */
    private static JMenuItem openFileMenu(int cmdId)
    {
      MenuSelectionManager.defaultManager().clearSelectedPath();
      JMenu menu = MenuManager.getJMenu("File");
      menu.doClick();
      for (Component c : menu.getPopupMenu().getComponents())
        if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find(cmdId))
          return (JMenuItem) c;
      return null;
    }

    /** Ctrl with the key, typed in the focused editor. */
    private static void key(Robot robot, int key)
    {
      robot.keyPress(KeyEvent.VK_CONTROL);
      robot.keyPress(key);
      robot.keyRelease(key);
      robot.keyRelease(KeyEvent.VK_CONTROL);
      robot.waitForIdle();
    }

    private static String text(File file) throws Exception
    {
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    public void run(final Map<String, String> report) throws Exception
    {
      final File file = new File(System.getProperty("ide.user.dir"), "notes.txt");
      Files.write(file.toPath(), "first line\n".getBytes(StandardCharsets.UTF_8));
      final BasicEditorPane[] pane = new BasicEditorPane[1];
      UiTestSupport.onEdt(() -> {
        Editor editor = EditorManager.getEditorManager().openDefaultEditorInFrame(URLFactory.newFileURL(file));
        report.put("editor", editor.getClass().getName());
        JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, editor.getGUI());
        report.put("tab", tabs.getTitleAt(tabs.getSelectedIndex()));
        pane[0] = ((CodeEditor) editor).getFocusedEditorPane();
        report.put("shown", pane[0].isShowing() + " " + pane[0].getText().trim());
      });
      Robot robot = new Robot();
      robot.setAutoDelay(20);
      Point at = pane[0].getLocationOnScreen();
      robot.mouseMove(at.x + 5, at.y + 5);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      robot.waitForIdle();

      // Nothing changed yet: the File menu shows Save disabled.
      UiTestSupport.onEdt(() -> {
        report.put("saveEnabled", String.valueOf(openFileMenu(11).isEnabled()));
        MenuSelectionManager.defaultManager().clearSelectedPath();
        pane[0].setCaretPosition(0);
        pane[0].replaceSelection("edited ");
      });
      // Ctrl+S in the editor saves what was typed; Ctrl+Z and Ctrl+Y undo and redo it.
      key(robot, KeyEvent.VK_S);
      for (int i = 0; i < 50 && text(file).startsWith("first"); i++)
        Thread.sleep(100);
      report.put("file", text(file));
      key(robot, KeyEvent.VK_Z);
      UiTestSupport.onEdt(() -> report.put("undone", pane[0].getText().trim()));
      key(robot, KeyEvent.VK_Y);
      UiTestSupport.onEdt(() -> report.put("redone", pane[0].getText().trim()));

      // Changed again, then File > Revert (confirmed): the editor shows the text on disk.
      UiTestSupport.onEdt(() -> pane[0].replaceSelection("more "));
      SwingUtilities.invokeLater(() -> {
        JMenuItem revert = openFileMenu(52);
        MenuSelectionManager.defaultManager().clearSelectedPath();
        revert.doClick();
      });
      final JDialog confirm = UiTestSupport.waitForDialog(JButton.class);
      UiTestSupport.onEdt(() -> UiTestSupport.find(confirm.getContentPane(), JButton.class, "Yes").doClick());
      for (int i = 0; i < 50 && !pane[0].getText().trim().equals(text(file)); i++)
        Thread.sleep(100);
      report.put("reverted", pane[0].getText().trim());

      // Changed outside the program while it was in the background.
      UiTestSupport.onEdt(() -> Ide.getMainWindow().dispatchEvent(
        new WindowEvent(Ide.getMainWindow(), WindowEvent.WINDOW_DEACTIVATED)));
      Files.write(file.toPath(), "outside\n".getBytes(StandardCharsets.UTF_8));
      file.setLastModified(file.lastModified() + 5000);
      UiTestSupport.onEdt(() -> Ide.getMainWindow().dispatchEvent(
        new WindowEvent(Ide.getMainWindow(), WindowEvent.WINDOW_ACTIVATED)));
      for (int i = 0; i < 50 && !pane[0].getText().trim().equals("outside"); i++)
        Thread.sleep(100);
      report.put("reloaded", pane[0].getText().trim());
    }
  }

  @Test
  public void aTextFileIsEditedSavedRevertedAndReloaded() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ceditor").toFile());
    assertEquals(r.toString(), CodeEditor.class.getName(), r.get("editor"));
    assertEquals(r.toString(), "notes.txt", r.get("tab"));
    assertEquals(r.toString(), "true first line", r.get("shown"));
    assertEquals(r.toString(), "false", r.get("saveEnabled"));
    assertEquals(r.toString(), "edited first line", r.get("file"));
    assertEquals(r.toString(), "first line", r.get("undone"));
    assertEquals(r.toString(), "edited first line", r.get("redone"));
    assertEquals(r.toString(), "edited first line", r.get("reverted"));
    assertEquals(r.toString(), "outside", r.get("reloaded"));
  }
}
