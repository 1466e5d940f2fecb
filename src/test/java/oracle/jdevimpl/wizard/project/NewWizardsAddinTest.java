package oracle.jdevimpl.wizard.project;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.cmd.NewWorkspaceCommand;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The started program (under Xvfb): File > New Application creates and opens a workspace, then
 * File > New Project creates a project in it. New Project does nothing while no workspace is open.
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
      UiTestSupport.onEdt(() -> item("oracle.jdevimpl.wizard.project.NewProject").doClick());
      report.put("withoutWorkspace", String.valueOf(Ide.getActiveWorkspace()));

      click("oracle.jdevimpl.wizard.project.NewApplication");
      report.put("application", NewWorkspaceWizardTest.clickOK());
      UiTestSupport.onEdt(() -> { });
      Workspace workspace = Ide.getActiveWorkspace();
      report.put("opened", URLFileSystem.getPlatformPathName(workspace.getURL()));

      click("oracle.jdevimpl.wizard.project.NewProject");
      report.put("project", NewWorkspaceWizardTest.clickOK());
      UiTestSupport.onEdt(() -> { });
      report.put("created", URLFileSystem.getPlatformPathName(workspace.projects().get(0).getURL()) + " "
                 + URLFileSystem.exists(workspace.projects().get(0).getURL()));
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
  }

  @Test
  public void newApplicationAndNewProjectRunFromTheFileMenu() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("newapp").toFile());
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "null", r.get("withoutWorkspace"));
    assertEquals(r.toString(), r.get("application"), r.get("opened"));
    String project = new File(new File(r.get("opened")).getParentFile(), "Project1/Project1.jpr").getPath();
    assertEquals(r.toString(), project, r.get("project"));
    assertEquals(r.toString(), project + " true", r.get("created"));
  }
}
