package oracle.ide.ceditor;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;
import oracle.javatools.editor.BasicEditorPane;

import org.junit.Test;

/**
 * The started program (under Xvfb) opens a text file in its code editor, in a tab of the editor
 * desktop; what is typed there is saved to the file.
 */
public class CodeEditorTest
{
  public static class Scenario implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      final File file = new File(System.getProperty("ide.user.dir"), "notes.txt");
      Files.write(file.toPath(), "first line\n".getBytes(StandardCharsets.UTF_8));
      UiTestSupport.onEdt(() -> {
        Editor editor = EditorManager.getEditorManager().openDefaultEditorInFrame(URLFactory.newFileURL(file));
        report.put("editor", editor.getClass().getName());
        JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, editor.getGUI());
        report.put("tab", tabs.getTitleAt(tabs.getSelectedIndex()));
        BasicEditorPane pane = ((CodeEditor) editor).getFocusedEditorPane();
        report.put("shown", pane.isShowing() + " " + pane.getText().trim());
        pane.setCaretPosition(0);
        pane.replaceSelection("edited ");
        // File > Save while working in the editor.
        Context context = editor.getContext(new ActionEvent(new JMenuItem(), ActionEvent.ACTION_PERFORMED, ""));
        IdeAction.get(11).updateAction(context);
        report.put("saveEnabled", String.valueOf(IdeAction.get(11).isEnabled()));
        IdeAction.get(11).performAction(context);
      });
      UiTestSupport.onEdt(() -> { });
      report.put("file", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
    }
  }

  @Test
  public void aTextFileOpensInATabAndSavesWhatIsTyped() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ceditor").toFile());
    assertEquals(r.toString(), CodeEditor.class.getName(), r.get("editor"));
    assertEquals(r.toString(), "notes.txt", r.get("tab"));
    assertEquals(r.toString(), "true first line", r.get("shown"));
    assertEquals(r.toString(), "true", r.get("saveEnabled"));
    assertEquals(r.toString(), "edited first line", r.get("file"));
  }
}
