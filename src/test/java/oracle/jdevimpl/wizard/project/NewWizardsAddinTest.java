package oracle.jdevimpl.wizard.project;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.cmd.NewWorkspaceCommand;
import oracle.ide.component.NewFilePanel;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The started program (under Xvfb): File > New Application creates and opens a workspace in the
 * home directory, then File > New Project creates a project in it, and proposes a free name the
 * next time. New Project does nothing while no workspace is open.
 */
public class NewWizardsAddinTest
{
  public static class Scenario implements UiTestSupport.Scenario
  {
    // loaded by name
    static final Class[] LOADED = { NewWizardsAddin.class, NewWorkspaceCommand.class, NewProjectCommand.class };

    public void run(Map<String, String> report) throws Exception
    {
      File home = Files.createTempDirectory("home").toFile();
      System.setProperty("user.home", home.getPath());
      report.put("home", home.getPath());
      UiTestSupport.onEdt(() -> item("oracle.jdevimpl.wizard.project.NewProject").doClick());
      report.put("withoutWorkspace", String.valueOf(Ide.getActiveWorkspace()));

      click("oracle.jdevimpl.wizard.project.NewApplication");
      report.put("application", clickOK());
      UiTestSupport.onEdt(() -> { });
      Workspace workspace = Ide.getActiveWorkspace();
      report.put("opened", URLFileSystem.getPlatformPathName(workspace.getURL()) + " "
                 + URLFileSystem.exists(workspace.getURL()));

      click("oracle.jdevimpl.wizard.project.NewProject");
      report.put("project", clickOK());
      UiTestSupport.onEdt(() -> { });
      report.put("created", URLFileSystem.getPlatformPathName(workspace.projects().get(0).getURL()) + " "
                 + URLFileSystem.exists(workspace.projects().get(0).getURL()));
      report.put("saved", String.valueOf(new String(Files.readAllBytes(
        new File(URLFileSystem.getPlatformPathName(workspace.getURL())).toPath())).contains("Project1/Project1.jpr")));

      click("oracle.jdevimpl.wizard.project.NewProject");
      report.put("next", clickOK());
    }

    private static JMenuItem item(String command)
    {
      for (Component c : MenuManager.getJMenu("File").getMenuComponents())
        if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find(command))
          return (JMenuItem) c;
      throw new AssertionError("no File menu item " + command);
    }

    /** Chooses the File menu item (its wizard's dialog then waits on the event thread). */
    private static void click(String command)
    {
      SwingUtilities.invokeLater(() -> item(command).doClick());
    }

    /** Presses OK on the new-file dialog; gives the file it proposed. */
    private static String clickOK() throws Exception
    {
      final JDialog dialog = UiTestSupport.waitForDialog(NewFilePanel.class);
      URL proposed = UiTestSupport.find(dialog, NewFilePanel.class, null).getFileURL();
      UiTestSupport.onEdt(() -> UiTestSupport.find(dialog, AbstractButton.class, "OK").doClick());
      return URLFileSystem.getPlatformPathName(proposed);
    }
  }

  @Test
  public void newApplicationAndNewProjectRunFromTheFileMenu() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("newapp").toFile());
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "null", r.get("withoutWorkspace"));
    String application = new File(r.get("home"), "Application1/Application1.jws").getPath();
    assertEquals(r.toString(), application, r.get("application"));
    assertEquals(r.toString(), application + " true", r.get("opened"));
    String dir = new File(application).getParent();
    assertEquals(r.toString(), new File(dir, "Project1/Project1.jpr").getPath(), r.get("project"));
    assertEquals(r.toString(), new File(dir, "Project1/Project1.jpr").getPath() + " true", r.get("created"));
    assertEquals(r.toString(), "true", r.get("saved"));
    assertEquals(r.toString(), new File(dir, "Project2/Project2.jpr").getPath(), r.get("next"));
  }
}
