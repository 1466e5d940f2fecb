package oracle.ideimpl.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class EditorManagerImplTest
{
  /** A second editor of text files, beside the program's own code editor. */
  public static class OtherEditor extends CodeEditor
  {
  }

  static EditorAddin addin(final Class editorClass, final boolean isDefault)
  {
    return new EditorAddin()
    {
      public Class getEditorClass()
      {
        return editorClass;
      }

      public boolean isDefault()
      {
        return isDefault;
      }
    };
  }

  static Context open(String name, String text) throws Exception
  {
    File file = File.createTempFile(name, ".txt");
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    TextNode node = (TextNode) NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(file));
    return Context.newIdeContext(node);
  }

  /**
   * Runs the command on the editor's context, its event coming from a menu item, as a user choosing
   * it from a menu while working in that editor.
   */
  private static void perform(int cmdId, Editor editor)
  {
    Context context = editor.getContext(new ActionEvent(new JMenuItem(), ActionEvent.ACTION_PERFORMED, ""));
    IdeAction action = IdeAction.get(cmdId);
    action.updateAction(context);
    assertTrue("command " + cmdId + " is enabled", action.isEnabled());
    action.performAction(context);
  }

  /** In the started program: two text files opened, switched, split and closed. */
  public static class Scenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      final Context a = open("alpha", "alpha");
      final Context b = open("beta", "beta");
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
          editorManager.register(addin(OtherEditor.class, false), new Class[] { TextNode.class });

          // The default addin of the node class is chosen: the code editor of 013's manifest.
          assertSame(CodeEditor.class, editorManager.getBestEditorAddin(a.getNode()).getEditorClass());

          Editor editorA = editorManager.openEditor(new OpenEditorOptions(a));
          assertSame(CodeEditor.class, editorA.getClass());
          assertEquals("alpha", ((CodeEditor) editorA).getFocusedEditorPane().getText());
          Editor editorB = editorManager.openEditor(new OpenEditorOptions(b));
          Desktop desktop = editorManager.getDesktop();
          assertEquals(1, desktop.getTabGroupCount());
          TabGroup tabGroup = desktop.getTabGroup(0);
          assertEquals(2, tabGroup.getTabGroupStateCount());
          assertSame(editorB, editorManager.getCurrentEditor());
          // Opening a document again brings its editor forward.
          assertSame(editorA, editorManager.openEditor(new OpenEditorOptions(a)));
          assertSame(editorA, editorManager.getCurrentEditor());

          // Next document from the menu: the document used before the current one.
          perform(42, editorA);
          assertSame(editorB, editorManager.getCurrentEditor());
          perform(43, editorB);
          assertSame(editorA, editorManager.getCurrentEditor());

          // Split: the document shows two panes, each with its own editor.
          perform(EditorManagerImpl.SPLIT_DOCUMENT_CMD_ID, editorA);
          TabGroupState stateA = tabGroup.getCurrentTabGroupState();
          assertEquals(2, stateA.getSplitPaneStateCount());
          Editor second = stateA.getSplitPaneState(1).getCurrentEditorState().getEditor();
          assertSame(CodeEditor.class, second.getClass());
          assertNotSame(editorA, second);
          perform(EditorManagerImpl.UNSPLIT_DOCUMENT_CMD_ID, second);
          assertEquals(1, stateA.getSplitPaneStateCount());

          // Next editor tab of the document: the other addin's editor.
          perform(40, editorA);
          assertTrue(editorManager.getCurrentEditor() instanceof OtherEditor);

          // Close: the document's tab and editors go, and so does its node.
          perform(48, editorB);
          assertEquals(1, tabGroup.getTabGroupStateCount());
          assertFalse(b.getNode().isOpen());
          assertEquals(2, editorManager.getAllEditors().size());

          // At exit the open documents are written down; the next start reopens them.
          editorManager.save(null);
          editorManager.closeEditors(editorManager.getAllEditors());
          assertEquals(0, editorManager.getAllEditors().size());
          editorManager.init(null);
          assertEquals(1, desktop.getTabGroup(0).getTabGroupStateCount());
          assertSame(a.getNode(), editorManager.getCurrentEditor().getContext().getNode());
        }
      });
    }
  }

  @Test
  public void editorsOpenInTabsSplitSwitchAndClose() throws Exception
  {
    Map<String, String> report =
      UiTestSupport.run(Scenario.class, Files.createTempDirectory("editors").toFile());
    assertNull(report.get("error"));
  }
}
