/*
 * Checks the recent-files list end to end. Two temporary files are opened as user-opened and then
 * closed. The Recent Files dialog is driven by finding its list, check box and OK button, and the
 * reopened editor is checked. Finally a hand-written recentfiles.txt is read back through
 * RecentFilesLRU. Steps that touch Swing go through SwingUtilities, while the waits for the dialog
 * and for the reopened editor poll from the calling thread.
 */
package oracle.ideimpl.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class LastUsedFilesTest
{
  /**
   * Creates a temporary .txt file whose content is its name and wraps its TextNode in an IDE
   * context. The name also prefixes the file name, which the "starts with second" check relies on.
   */
  private static Context context(String name) throws Exception
  {
    File file = File.createTempFile(name, ".txt");
    Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
    return Context.newIdeContext(NodeFactory.findOrCreate(TextNode.class, URLFactory.newFileURL(file)));
  }

  /**
   * Depth-first, pre-order search: a container is tested before its children, and the first match
   * wins. A null name matches any component of the type, and null comes back when nothing matches.
   * Every Swing component is a Container, so the search reaches nested panels.
   */
  private static <T extends Component> T find(Container container, Class<T> type, String name)
  {
    for (Component c : container.getComponents())
    {
      if (type.isInstance(c) && (name == null || name.equals(c.getName())))
        return type.cast(c);
      if (c instanceof Container)
      {
        T found = find((Container) c, type, name);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /** In the started program: two files opened and closed, then reopened from the dialog. */
  public static class Scenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      recentFilesAreOfferedAndReopen();
    }
  }

  @Test
  public void theRecentFilesDialogReopensAFile() throws Exception
  {
    Map<String, String> report =
      UiTestSupport.run(Scenario.class, Files.createTempDirectory("recent").toFile());
    // Only the absence of an "error" entry is checked here; the detailed checks are the assertions
    // inside the scenario.
    assertNull(report.get("error"));
  }

  static void recentFilesAreOfferedAndReopen() throws Exception
  {
    final Context first = context("first");
    final Context second = context("second");
    final EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        for (Context context : new Context[] { first, second })
        {
          // Opened by the user (File > Open sets flag 8), then closed.
          OpenEditorOptions options = new OpenEditorOptions(context);
          options.setFlags(8, true);
          editorManager.openEditor(options);
        }
        // Closing inside the same invokeAndWait means the count check below sees both editors
        // gone.
        editorManager.closeEditors(editorManager.getAllEditors());
      }
    });
    assertEquals(0, editorManager.getAllEditors().size());

    // Navigate > Go to Recent Files runs the modal dialog.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        // Run with invokeLater rather than invokeAndWait because the dialog is modal: the call
        // would block until the dialog closes, and this thread must first find and press it.
        IdeAction.get(EditorManagerImpl.NAVIGATE_LRU_FILES_CMD_ID).performAction(Context.newIdeContext());
      }
    });
    JDialog dialog = null;
    // Polls up to 100 times at 100 ms, about ten seconds, for any showing JDialog. If several are
    // showing, the last one in Window.getWindows order is kept.
    for (int i = 0; i < 100 && dialog == null; i++)
    {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
      {
        if (w instanceof JDialog && w.isShowing())
          dialog = (JDialog) w;
      }
    }
    assertNotNull("the Recent Files dialog shows", dialog);
    final JDialog shown = dialog;
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        JList list = find(shown.getContentPane(), JList.class, null);
        // Closing made them no longer explicit: only "show all" lists them.
        assertEquals(0, list.getModel().getSize());
        find(shown.getContentPane(), JCheckBox.class, null).doClick();
        assertEquals(2, list.getModel().getSize());
        // Most recent first.
        assertTrue(list.getModel().getElementAt(0).toString().startsWith("second"));
        // Index 1 is the older entry, "first", since the list shows the most recent first.
        list.setSelectedIndex(1);
        find(shown.getContentPane(), JButton.class, "OK").doClick();
      }
    });
    // The reopening can finish after invokeAndWait returns, so this waits up to 50 × 100 ms for an
    // editor to appear.
    for (int i = 0; i < 50 && editorManager.getAllEditors().isEmpty(); i++)
      Thread.sleep(100);
    List editors = editorManager.getAllEditors();
    assertEquals(1, editors.size());
    assertSame(first.getNode(), ((Editor) editors.get(0)).getContext().getNode());

    // A stored line whose URL cannot be parsed does not drop the lines after it.
    Files.write(new File(Ide.getSystemDirectory(), "recentfiles.txt").toPath(),
                ("0\t\tnosuch:/lost.txt\n0\t\t" + first.getNode().getURL() + "\n").getBytes(StandardCharsets.UTF_8));
    // A fresh RecentFilesLRU reads the file just written. Of its two lines, only the second, which
    // holds the first file's URL, is expected to survive.
    RecentFile[] kept = new RecentFilesLRU().getRecentFiles();
    assertEquals(1, kept.length);
    assertEquals(first.getNode().getURL(), kept[0].getNodeURL());
  }
}
