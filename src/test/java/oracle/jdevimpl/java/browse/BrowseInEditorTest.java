/*
 * Drives the started program through a whole browse round trip. The scenario writes two sources
 * into Project1 under the program's user directory and makes and activates a workspace and project
 * on the event thread. It then opens App through the Browse Symbol field and jumps from the greet
 * call to Greeter's declaration. Each step that opens a file is followed by a polling wait, since
 * the editor need not be current when the click returns. The scenario reports the editor class,
 * file label and caret offset as strings, which the test compares.
 */
package oracle.jdevimpl.java.browse;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The started program (under Xvfb): Navigate > Browse Symbol opens a class of the active project
 * in the code editor; Navigate > Go to Declaration there opens the declaration of the symbol at
 * the caret.
 */
public class BrowseInEditorTest
{
  // Loaded by name from 015's manifest in the started program.
  static final Class<?>[] LOADED = { JavaBrowseAddin.class, oracle.jdeveloper.model.JavaNodeAddin.class };

  /**
   * The call greet( inside App's run method is where the scenario later places the caret.
   */
  static final String APP =
    "package demo;\n\npublic class App\n{\n  void run()\n  {\n    new Greeter().greet(\"x\");\n  }\n}\n";
  /**
   * The expected caret after Go to Declaration is the offset of "public void greet" in this text,
   * so this text and the assertion must change together.
   */
  static final String GREETER =
    "package demo;\n\npublic class Greeter\n{\n  public void greet(String name)\n  {\n  }\n}\n";

  public static class Scenario implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      // Project1 goes under the directory named by ide.user.dir, and App.jws is placed beside
      // Project1 in that same parent.
      File dir = new File(System.getProperty("ide.user.dir"), "Project1");
      write(new File(dir, "src/demo/App.java"), APP);
      write(new File(dir, "src/demo/Greeter.java"), GREETER);
      // The workspace and project are made and activated before the menu item is clicked, because
      // Browse Symbol opens a class of the active project.
      UiTestSupport.onEdt(() -> {
        Workspace workspace = new Workspace(URLFactory.newFileURL(new File(dir.getParentFile(), "App.jws")));
        Project project = new Project(URLFactory.newFileURL(new File(dir, "Project1.jpr")));
        workspace.add(project);
        Ide.getWorkspaces().add(workspace);
        Ide.setActiveWorkspace(workspace);
        workspace.setActiveProject(project);
        menuItem("oracle.jdevimpl.java.browse.BrowseSymbol").doClick();
      });
      // A second onEdt block is used, and the first JTextField found in the layered pane is taken
      // as the browse field; postActionEvent submits the name as if Enter were pressed.
      UiTestSupport.onEdt(() -> {
        JTextField field = UiTestSupport.find(Ide.getMainWindow().getLayeredPane(), JTextField.class, null);
        field.setText("demo.App");
        field.postActionEvent();
      });
      Editor app = waitForEditor("App.java");
      report.put("browsed", app.getClass().getName() + " " + app.getContext().getNode().getShortLabel());
      // The index of "greet(" plus 2 lies inside the name greet, between its r and e, so the
      // symbol at the caret is the method being called.
      UiTestSupport.onEdt(() -> {
        ((CodeEditor) app).getFocusedEditorPane().setCaretPosition(APP.indexOf("greet(") + 2);
        menuItem("oracle.jdevimpl.java.browse.GotoDeclaration").doClick();
      });
      Editor greeter = waitForEditor("Greeter.java");
      report.put("declaration", greeter.getClass().getName() + " " + greeter.getContext().getNode().getShortLabel()
                 + " " + ((CodeEditor) greeter).getFocusedEditorPane().getCaretPosition());
    }
  }

  static void write(File f, String text) throws Exception
  {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /** The Navigate menu's item of the command. */
  static JMenuItem menuItem(String command)
  {
    // Items are matched by their action object rather than their label, so the lookup still works
    // whatever text the menu shows.
    for (Component c : MenuManager.getJMenu("Navigate").getMenuComponents())
      if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find(command))
        return (JMenuItem) c;
    throw new AssertionError("no menu item " + command);
  }

  /** The current editor once it shows the file. */
  static Editor waitForEditor(String name) throws Exception
  {
    // A one-element array lets the lambda run on the event thread hand the editor back to this
    // thread.
    final Editor[] current = new Editor[1];
    // This polls at most 100 times with 100 ms sleeps, roughly ten seconds, before failing.
    for (int i = 0; i < 100; i++)
    {
      UiTestSupport.onEdt(() -> current[0] = EditorManager.getEditorManager().getCurrentEditor());
      // The check compares the short label, for example "App.java", which is also what the report
      // records.
      if (current[0] != null && name.equals(current[0].getContext().getNode().getShortLabel()))
        return current[0];
      Thread.sleep(100);
    }
    throw new AssertionError("no editor on " + name);
  }

  @Test
  public void browseSymbolOpensTheClassAndGoToDeclarationWorksInItsEditor() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("browse").toFile());
    // The report is the assertion message, so a mismatch shows both entries.
    assertEquals(r.toString(), CodeEditor.class.getName() + " App.java", r.get("browsed"));
    assertEquals(r.toString(), CodeEditor.class.getName() + " Greeter.java " + GREETER.indexOf("public void greet"),
                 r.get("declaration"));
  }
}
