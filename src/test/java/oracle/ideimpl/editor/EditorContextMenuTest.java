/*
 * Drives the editors' context menu and the tab-group maximize through the started program. Each
 * scenario class runs its steps via UiTestSupport and writes strings into the report map, and the
 * matching test method compares those strings. Both scenarios open a temporary text file through
 * EditorManagerImplTest.open and act on the editor opened for it, so they depend on that helper.
 */
package oracle.ideimpl.editor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ideimpl.UiTestSupport;
import oracle.javatools.editor.BasicEditorPane;

import org.junit.Test;

public class EditorContextMenuTest
{
  /**
   * A right click in a text editor shows the editors' context menu (command id = enabled), and
   * its Copy copies the editor's selection.
   */
  public static class Menu implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      final Context context = EditorManagerImplTest.open("menu", "text");
      UiTestSupport.onEdt(() -> {
        CodeEditor editor = (CodeEditor) EditorManager.getEditorManager().openEditor(new OpenEditorOptions(context));
        BasicEditorPane pane = editor.getFocusedEditorPane();
        // Selecting all the text first gives Copy something to copy, so the clipboard is expected
        // to hold the whole file text, "text".
        pane.selectAll();
        // The synthetic press carries button 3 and a popupTrigger of true at (5, 5), as a platform
        // right click would.
        pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                          InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
        JPopupMenu popup = (JPopupMenu) EditorManager.getEditorManager().getContextMenu().getGUI(false);
        report.put("showing", String.valueOf(popup.isShowing()));
        // A TreeMap keeps the command ids in ascending order, so the report string is stable, e.g.
        // "{17=true, 18=true, ...}". Only items backed by an IdeAction are counted; separators and
        // other components are passed over.
        Map<Integer, Boolean> items = new TreeMap<Integer, Boolean>();
        JMenuItem copy = null;
        for (Component c : popup.getComponents())
          if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof IdeAction)
          {
            int cmdId = ((IdeAction) ((JMenuItem) c).getAction()).getCommandId();
            items.put(cmdId, c.isEnabled());
            // The item with command id 18 is the one clicked afterwards as Copy.
            if (cmdId == 18)
              copy = (JMenuItem) c;
          }
        report.put("items", String.valueOf(items));
        copy.doClick();
      });
      // An empty onEdt task separates the Copy click from the clipboard read below, which itself
      // runs outside onEdt.
      UiTestSupport.onEdt(() -> { });
      report.put("clipboard", String.valueOf(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)));
    }
  }

  @Test
  public void rightClickShowsTheEditItems() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Menu.class, Files.createTempDirectory("ctxmenu").toFile());
    // The report's full text is the assertion message, so a failure shows every recorded value.
    assertEquals(r.toString(), "true", r.get("showing"));
    // cut, copy, paste, select all on the selected text; Select in Navigator on its file
    assertEquals(r.toString(), "{17=true, 18=true, 19=true, 22=true, 57=true}", r.get("items"));
    assertEquals(r.toString(), "text", r.get("clipboard"));
  }

  /** Maximize and restore of the editor's tab group, as the main window sees them. */
  public static class Maximize implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      final Context context = EditorManagerImplTest.open("max", "text");
      UiTestSupport.onEdt(() -> {
        Editor editor = EditorManager.getEditorManager().openEditor(new OpenEditorOptions(context));
        // Both actions are looked up by their command ids once and reused for every step below.
        IdeAction maximize = IdeAction.get(EditorManagerImpl.MAXIMIZE_TAB_GROUP_CMD_ID);
        IdeAction restore = IdeAction.get(EditorManagerImpl.RESTORE_TAB_GROUPS_CMD_ID);
        maximize.performAction(editor.getContext(null));
        // isEnabled is read only after updateAction on the editor's context, so it reflects the
        // state left by the maximize and not an earlier one.
        restore.updateAction(editor.getContext(null));
        report.put("maximized", Ide.getMainWindow().getMaximizedWindowType() + " " + restore.isEnabled());
        // the main window's restore comes back to the desktop
        Ide.getMainWindow().restore();
        restore.updateAction(editor.getContext(null));
        maximize.updateAction(editor.getContext(null));
        // After the main window's restore, restore is expected to be disabled and maximize enabled
        // again, giving "0 false true".
        report.put("restored", Ide.getMainWindow().getMaximizedWindowType() + " " + restore.isEnabled() + " "
                   + maximize.isEnabled());
        // Maximize followed by restore, both run as commands, must bring the window type back to
        // the same value the main window's restore gave.
        maximize.performAction(editor.getContext(null));
        restore.performAction(editor.getContext(null));
        report.put("restoredByCommand", String.valueOf(Ide.getMainWindow().getMaximizedWindowType()));
      });
    }
  }

  @Test
  public void maximizeAndRestoreTabGroup() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Maximize.class, Files.createTempDirectory("maximize").toFile());
    assertEquals(r.toString(), "2 true", r.get("maximized"));
    assertEquals("0 false true", r.get("restored"));
    assertEquals("0", r.get("restoredByCommand"));
  }
}
