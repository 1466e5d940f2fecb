package oracle.ideimpl.editor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class EditorContextMenuTest
{
  /** The editors' context menu, prepared for an open text editor: command id = enabled. */
  public static class Menu implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      final Context context = EditorManagerImplTest.open("menu", "text");
      UiTestSupport.onEdt(() -> {
        Editor editor = EditorManager.getEditorManager().openEditor(new OpenEditorOptions(context));
        ContextMenu menu = EditorManager.getEditorManager().getContextMenu();
        menu.prepareShow(editor.getContext(null));
        Map<Integer, Boolean> items = new TreeMap<Integer, Boolean>();
        for (Component c : ((JPopupMenu) menu.getGUI(false)).getComponents())
          if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof IdeAction)
            items.put(((IdeAction) ((JMenuItem) c).getAction()).getCommandId(), c.isEnabled());
        report.put("items", String.valueOf(items.keySet()));
        report.put("selectInNavigator", String.valueOf(items.get(57)));
      });
    }
  }

  @Test
  public void contextMenuHasTheEditItems() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Menu.class, Files.createTempDirectory("ctxmenu").toFile());
    assertEquals(r.toString(), "[17, 18, 19, 22, 57]", r.get("items"));
    // no navigator in this program: Select in Navigator is disabled
    assertEquals("false", r.get("selectInNavigator"));
  }

  /** Maximize and restore of the editor's tab group, as the main window sees them. */
  public static class Maximize implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      final Context context = EditorManagerImplTest.open("max", "text");
      UiTestSupport.onEdt(() -> {
        Editor editor = EditorManager.getEditorManager().openEditor(new OpenEditorOptions(context));
        IdeAction maximize = IdeAction.get(EditorManagerImpl.MAXIMIZE_TAB_GROUP_CMD_ID);
        IdeAction restore = IdeAction.get(EditorManagerImpl.RESTORE_TAB_GROUPS_CMD_ID);
        maximize.performAction(editor.getContext(null));
        restore.updateAction(editor.getContext(null));
        report.put("maximized", Ide.getMainWindow().getMaximizedWindowType() + " " + restore.isEnabled());
        // the main window's restore comes back to the desktop
        Ide.getMainWindow().restore();
        restore.updateAction(editor.getContext(null));
        maximize.updateAction(editor.getContext(null));
        report.put("restored", Ide.getMainWindow().getMaximizedWindowType() + " " + restore.isEnabled() + " "
                   + maximize.isEnabled());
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
