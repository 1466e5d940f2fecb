/*
 * Drives File > New through the started program and records what each gallery step shows. The
 * scenario runs once, in start, and both test methods compare the shared report. choose opens the
 * gallery, reads whether a named wizard and OK are enabled, and presses OK or Cancel. clickOK and
 * name then answer the dialog the wizard opens and return what it proposed, so each choose is
 * followed by the matching answer call. Steps build on each other: the projects need the
 * workspace, and the profile wizard acts on Project2.
 */
package oracle.ideimpl.gallery;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.cmd.NewWorkspaceCommand;
import oracle.ide.component.NewFilePanel;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.UiTestSupport;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;
import oracle.jdevimpl.wizard.project.NewProjectCommand;
import oracle.jdevimpl.wizard.project.NewWizardsAddin;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The started program (under Xvfb), File > New each time: New Application creates and opens a
 * workspace in the home directory, New Project (not available before) creates Project1, then
 * Project2; on Project2 the archive profile's wizard adds a profile of the name given, none for an
 * empty name.
 */
public class GalleryManagerImplTest
{
  public static class Scenario implements UiTestSupport.Scenario
  {
    // loaded by name
    static final Class[] LOADED = { NewWizardsAddin.class, NewWorkspaceCommand.class, NewProjectCommand.class,
                                    DeploymentManagerImpl.class, DeploymentAddin.class };

    public void run(Map<String, String> report) throws Exception
    {
      File home = Files.createTempDirectory("home").toFile();
      // user.home points at a fresh temporary directory, so New Application proposes Application1
      // there; the test rebuilds its expected paths from the "home" entry.
      System.setProperty("user.home", home.getPath());
      report.put("home", home.getPath());

      // Before any workspace exists, the project wizard is expected to be disabled, so choose
      // cancels and records "false false".
      report.put("withoutWorkspace", choose("NewEmptyProjectWizard"));
      report.put("application", choose("NewWorkspaceWizard") + " " + clickOK());
      // An empty onEdt task follows each wizard, before the active workspace and its projects are
      // read.
      UiTestSupport.onEdt(() -> { });
      Workspace workspace = Ide.getActiveWorkspace();
      report.put("opened", URLFileSystem.getPlatformPathName(workspace.getURL()) + " "
                 + URLFileSystem.exists(workspace.getURL()));

      report.put("project", choose("NewEmptyProjectWizard") + " " + clickOK());
      UiTestSupport.onEdt(() -> { });
      report.put("created", URLFileSystem.getPlatformPathName(workspace.projects().get(0).getURL()) + " "
                 + URLFileSystem.exists(workspace.projects().get(0).getURL()));
      // The saved workspace file must name the new project by its relative path,
      // Project1/Project1.jpr.
      report.put("saved", String.valueOf(new String(Files.readAllBytes(
        new File(URLFileSystem.getPlatformPathName(workspace.getURL())).toPath())).contains("Project1/Project1.jpr")));
      report.put("next", choose("NewEmptyProjectWizard") + " " + clickOK());
      UiTestSupport.onEdt(() -> { });

      Project project2 = workspace.projects().get(1);
      report.put("profile", choose("DeployWizard"));
      // The "profile" entry is written twice: first the choose result, then that result plus the
      // name the input proposed.
      report.put("profile", report.get("profile") + " " + name("jar1"));
      report.put("profiles", profiles(project2));
      report.put("empty", choose("DeployWizard") + " " + name(""));
      report.put("profilesAfterEmpty", profiles(project2));
    }

    /**
     * Opens File > New and chooses the wizard of the class; gives whether the list shows it enabled
     * and OK was then enabled (OK is pressed then, else the dialog is canceled).
     */
    private static String choose(final String wizardClass) throws Exception
    {
      // The menu click goes through invokeLater because the gallery dialog is modal; this thread
      // then waits for a dialog holding a JList.
      SwingUtilities.invokeLater(() -> item(IdeAction.find("oracle.ideimpl.gallery.New")).doClick());
      final JDialog dialog = UiTestSupport.waitForDialog(JList.class);
      final String[] shown = new String[1];
      UiTestSupport.onEdt(() -> {
        JList list = UiTestSupport.find(dialog, JList.class, null);
        for (int i = 0; i < list.getModel().getSize(); i++)
        {
          Object wizard = list.getModel().getElementAt(i);
          // Wizards are matched by simple class name; shown[0] stays null when none matches.
          if (wizard.getClass().getSimpleName().equals(wizardClass))
          {
            list.setSelectedIndex(i);
            // The renderer is asked for the cell as selected, and that cell's enabled flag is what
            // the list shows for the wizard.
            Component cell = list.getCellRenderer().getListCellRendererComponent(list, wizard, i, true, false);
            AbstractButton ok = UiTestSupport.find(dialog, AbstractButton.class, "OK");
            shown[0] = cell.isEnabled() + " " + ok.isEnabled();
          }
        }
      });
      // This press also goes through invokeLater, since OK can open the wizard's own modal dialog.
      // Only "true true" leads to OK.
      SwingUtilities.invokeLater(() -> UiTestSupport.find(dialog, AbstractButton.class,
        "true true".equals(shown[0]) ? "OK" : "Cancel").doClick());
      return shown[0];
    }

    private static JMenuItem item(IdeAction action)
    {
      // Items are matched by identity of the action, not by label; with no such item the scenario
      // fails with an AssertionError.
      for (Component c : MenuManager.getJMenu("File").getMenuComponents())
        if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == action)
          return (JMenuItem) c;
      throw new AssertionError("no File menu item " + action);
    }

    /** Presses OK on the new-file dialog; gives the file it proposed. */
    private static String clickOK() throws Exception
    {
      final JDialog dialog = UiTestSupport.waitForDialog(NewFilePanel.class);
      // The proposed URL is read before OK is pressed, while the panel still holds the default.
      URL proposed = UiTestSupport.find(dialog, NewFilePanel.class, null).getFileURL();
      UiTestSupport.onEdt(() -> UiTestSupport.find(dialog, AbstractButton.class, "OK").doClick());
      return URLFileSystem.getPlatformPathName(proposed);
    }

    /** Types the name into the profile wizard's input and presses OK; gives the proposed name. */
    private static String name(final String name) throws Exception
    {
      final JDialog dialog = UiTestSupport.waitForDialog(JOptionPane.class);
      final JTextField field = UiTestSupport.find(dialog, JTextField.class, null);
      // The proposed text is read before it is replaced, so "empty" still reports the default,
      // archiveprofile1.
      final String proposed = field.getText();
      UiTestSupport.onEdt(() -> {
        field.setText(name);
        UiTestSupport.find(dialog, AbstractButton.class, "OK").doClick();
      });
      UiTestSupport.onEdt(() -> { });
      return proposed;
    }

    private static String profiles(Project project)
    {
      // Only the profile names go into the report, e.g. "[jar1]"; after the empty name no second
      // profile is expected.
      return DeploymentProfiles.getInstance(project).getDefinedProfiles(true).keySet().toString();
    }
  }

  /**
   * Filled once by start. Both tests read the same run, and each first checks that it holds no
   * "error" entry.
   */
  private static Map<String, String> r;

  @BeforeClass
  public static void start() throws Exception
  {
    r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("gallery").toFile());
  }

  @Test
  public void newApplicationAndNewProjectRunFromTheGallery() throws Exception
  {
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "false false", r.get("withoutWorkspace"));
    String application = new File(r.get("home"), "Application1/Application1.jws").getPath();
    assertEquals(r.toString(), "true true " + application, r.get("application"));
    assertEquals(r.toString(), application + " true", r.get("opened"));
    String dir = new File(application).getParent();
    assertEquals(r.toString(), "true true " + new File(dir, "Project1/Project1.jpr").getPath(), r.get("project"));
    assertEquals(r.toString(), new File(dir, "Project1/Project1.jpr").getPath() + " true", r.get("created"));
    assertEquals(r.toString(), "true", r.get("saved"));
    assertEquals(r.toString(), "true true " + new File(dir, "Project2/Project2.jpr").getPath(), r.get("next"));
  }

  @Test
  public void archiveProfileWizardAddsTheNamedProfileToTheProject() throws Exception
  {
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "true true archiveprofile1", r.get("profile"));
    assertEquals(r.toString(), "[jar1]", r.get("profiles"));
    assertEquals(r.toString(), "true true archiveprofile1", r.get("empty"));
    assertEquals(r.toString(), "[jar1]", r.get("profilesAfterEmpty"));
  }
}
