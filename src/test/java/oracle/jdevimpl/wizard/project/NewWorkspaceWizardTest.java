package oracle.jdevimpl.wizard.project;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.NewWorkspaceCommand;
import oracle.ide.component.NewFilePanel;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.UiTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class NewWorkspaceWizardTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** New Application proposes ~/Application1/Application1.jws, creates it and opens it. */
  @Test
  public void newApplicationCreatesAndOpensWorkspace() throws Exception
  {
    Map<String, String> report = UiTestSupport.run(NewApplication.class, folder.getRoot());
    assertEquals(null, report.get("error"));
    String expected = new File(report.get("home"), "Application1/Application1.jws").getPath();
    assertEquals(expected, report.get("proposed"));
    assertEquals("true", report.get("invoked"));
    assertEquals("true", report.get("exists"));
    assertEquals(expected, report.get("active"));
    assertEquals("true", report.get("listed"));
  }

  /**
   * New Project, with a workspace open, proposes Project1/Project1.jpr beside the workspace,
   * creates it and adds it to the workspace; the next proposal is the free name Project2.
   */
  @Test
  public void newProjectProposesUniqueNameBesideWorkspace() throws Exception
  {
    Map<String, String> report = UiTestSupport.run(NewProjects.class, folder.getRoot());
    assertEquals(null, report.get("error"));
    String dir = report.get("dir");
    assertEquals(new File(dir, "Project1/Project1.jpr").getPath(), report.get("proposed1"));
    assertEquals("true", report.get("invoked1"));
    assertEquals("true", report.get("exists1"));
    assertEquals("Project1/Project1.jpr", report.get("saved"));
    assertEquals(new File(dir, "Project2/Project2.jpr").getPath(), report.get("proposed2"));
  }

  public static class NewApplication implements UiTestSupport.Scenario
  {
    // loaded by name
    static final Class[] LOADED = { NewWorkspaceCommand.class };

    public void run(Map<String, String> report) throws Exception
    {
      File home = Files.createTempDirectory("home").toFile();
      System.setProperty("user.home", home.getPath());
      report.put("home", home.getPath());
      final boolean[] invoked = new boolean[1];
      Thread t = new Thread(() -> invoked[0] = new NewWorkspaceWizard().invoke(Context.newIdeContext()));
      t.start();
      report.put("proposed", clickOK());
      t.join(20000);
      report.put("invoked", String.valueOf(invoked[0]));
      Workspace active = Ide.getActiveWorkspace();
      report.put("active", URLFileSystem.getPlatformPathName(active.getURL()));
      report.put("exists", String.valueOf(URLFileSystem.exists(active.getURL())));
      report.put("listed", String.valueOf(Ide.getWorkspaces().containsChild(active)));
    }
  }

  public static class NewProjects implements UiTestSupport.Scenario
  {
    // loaded by name
    static final Class[] LOADED = { NewWorkspaceCommand.class, NewProjectCommand.class };

    public void run(Map<String, String> report) throws Exception
    {
      File home = Files.createTempDirectory("home").toFile();
      System.setProperty("user.home", home.getPath());
      Thread t = new Thread(() -> new NewWorkspaceWizard().invoke(Context.newIdeContext()));
      t.start();
      clickOK();
      t.join(20000);
      final Workspace workspace = Ide.getActiveWorkspace();
      report.put("dir", URLFileSystem.getPlatformPathName(URLFileSystem.getParent(workspace.getURL())));

      final boolean[] invoked = new boolean[1];
      final Context context = Context.newIdeContext();
      context.setWorkspace(workspace);
      t = new Thread(() -> invoked[0] = new NewEmptyProjectWizard().invoke(context));
      t.start();
      report.put("proposed1", clickOK());
      t.join(20000);
      report.put("invoked1", String.valueOf(invoked[0]));
      URL project = workspace.projects().get(0).getURL();
      report.put("exists1", String.valueOf(URLFileSystem.exists(project)));
      report.put("saved", new String(Files.readAllBytes(new File(URLFileSystem.getPlatformPathName(workspace.getURL())).toPath()))
                           .contains("Project1/Project1.jpr") ? "Project1/Project1.jpr" : "missing");

      t = new Thread(() -> new NewEmptyProjectWizard().invoke(context));
      t.start();
      report.put("proposed2", clickOK());
      t.join(20000);
    }
  }

  /** Presses OK on the new-file dialog; gives the file it proposed. */
  static String clickOK() throws Exception
  {
    final JDialog dialog = UiTestSupport.waitForDialog(NewFilePanel.class);
    URL proposed = UiTestSupport.find(dialog, NewFilePanel.class, null).getFileURL();
    UiTestSupport.onEdt(() -> UiTestSupport.find(dialog, AbstractButton.class, "OK").doClick());
    return URLFileSystem.getPlatformPathName(proposed);
  }
}
