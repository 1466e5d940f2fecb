/*
 * Drives the application navigator of the started program through UiTestSupport scenarios, and the
 * @Test methods check what they report. Most scenarios first build Application1 with two projects
 * through the wizards, then click menus, tree rows and dialog buttons like a user. Each records
 * its results as strings in the report map. Helpers find the navigator tree, list its rows as
 * depth plus label, find a row by label and send synthetic mouse presses, so scenarios work only
 * with labels. Work on Swing components runs through onEdt, while actions that open modal dialogs
 * are queued with invokeLater so the test thread can wait for the dialog and press its buttons.
 * ExitScenario and ReopenScenario share one directory across two starts.
 */
package oracle.ideimpl.navigator;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.NewWorkspaceCommand;
import oracle.ide.component.NewFilePanel;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.layout.ViewId;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.view.View;
import oracle.ideimpl.UiTestSupport;
import oracle.ideimpl.resource.IdeImplArb;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdevimpl.deploy.DeploymentAddin;
import oracle.jdevimpl.deploy.dt.wizard.panels.DeployActionsPanel;
import oracle.jdevimpl.deploy.dt.wizard.panels.DeploySummaryPanel;
import oracle.jdevimpl.deploy.fwk.DeploymentManagerImpl;
import oracle.jdevimpl.deploy.res.DtArb;
import oracle.jdevimpl.wizard.project.NewEmptyProjectWizard;
import oracle.jdevimpl.wizard.project.NewProjectCommand;
import oracle.jdevimpl.wizard.project.NewWorkspaceWizard;

import org.junit.Test;

/**
 * The application navigator in the started program (under Xvfb), on Application1 with Project1
 * and Project2 made by the new-application and new-project wizards.
 */
public class ApplicationNavigatorTest
{
  // loaded by name
  static final Class[] LOADED = { ApplicationNavigatorManager.class, NewWorkspaceCommand.class, NewProjectCommand.class };

  /** Makes Application1 with Project1 and Project2 in a new home; shows the navigator (View menu). */
  static File makeApplication() throws Exception
  {
    // A fresh temporary home for each run; user.home is set before the wizards run, and the
    // returned folder is Application1 inside that home.
    File home = Files.createTempDirectory("home").toFile();
    System.setProperty("user.home", home.getPath());
    // The order matters: the application comes first, then the two empty projects, which the test
    // expects as Project1 and Project2 of that application.
    newFile(new NewWorkspaceWizard());
    newFile(new NewEmptyProjectWizard());
    newFile(new NewEmptyProjectWizard());
    showNavigator();
    return new File(home, "Application1");
  }

  /** View > Application Navigator. */
  static void showNavigator() throws Exception
  {
    UiTestSupport.onEdt(() -> {
      // Clicks every View menu item whose text equals IdeImplArb string 143; if no item matches,
      // nothing is clicked.
      for (Component c : MenuManager.getJMenu("View").getMenuComponents())
        if (c instanceof JMenuItem && IdeImplArb.getString(143).equals(((JMenuItem) c).getText()))
          ((JMenuItem) c).doClick();
    });
  }

  /** Runs the wizard and presses OK on its new-file dialog. */
  private static void newFile(final oracle.ide.wizard.Wizard wizard) throws Exception
  {
    // The wizard's dialog is modal, so the wizard is started with invokeLater; the test thread
    // meanwhile waits for the dialog that holds a NewFilePanel.
    SwingUtilities.invokeLater(() -> wizard.invoke(Context.newIdeContext()));
    final JDialog dialog = UiTestSupport.waitForDialog(NewFilePanel.class);
    UiTestSupport.onEdt(() -> UiTestSupport.find(dialog, AbstractButton.class, "OK").doClick());
    // This empty EDT task flushes the events queued by the OK click before the next wizard or step
    // starts.
    UiTestSupport.onEdt(() -> { });
  }

  static JTree tree()
  {
    // The navigator's tree, found by its type inside the navigator window's GUI.
    return UiTestSupport.find((Container) NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow().getGUI(), JTree.class, null);
  }

  /** The rows shown, indented by depth. */
  static String rows() throws Exception
  {
    final List<String> rows = new ArrayList<String>();
    // The lambda fills a final list because it cannot assign a local variable.
    UiTestSupport.onEdt(() -> {
      JTree tree = tree();
      // Each row prints as its path count minus 2, followed by its label. The root (workspaces.xml
      // in a selection path) is not among the rows, so an application has count 2 and prints as
      // 0Application1.jws, and a project has count 3 and prints as 1Project1.jpr.
      for (int i = 0; i < tree.getRowCount(); i++)
        rows.add(tree.getPathForRow(i).getPathCount() - 2 + tree.getPathForRow(i).getLastPathComponent().toString());
    });
    return rows.toString();
  }

  static int row(String label) throws Exception
  {
    // A one-element array lets the lambda write the result. It stays -1 when no row has the label,
    // and the loop stops at the first match.
    final int[] row = { -1 };
    UiTestSupport.onEdt(() -> {
      JTree tree = tree();
      for (int i = 0; i < tree.getRowCount() && row[0] < 0; i++)
        if (tree.getPathForRow(i).getLastPathComponent().toString().equals(label))
          row[0] = i;
    });
    return row[0];
  }

  /** Presses the mouse on the row: a double click, or the popup trigger (right button). */
  static void press(final String label, final boolean popup) throws Exception
  {
    final int row = row(label);
    UiTestSupport.onEdt(() -> {
      JTree tree = tree();
      Rectangle r = tree.getRowBounds(row);
      // The event goes straight to the tree at 5 pixels inside the row's top-left corner. A double
      // click uses the left button with click count 2. A popup press uses the right button with
      // count 1 and the popup-trigger flag set. Either way the tree's listeners react as they
      // would to real input.
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                        popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
                                        r.x + 5, r.y + 5, popup ? 1 : 2, popup,
                                        popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    });
  }

  static void toggle(String label) throws Exception
  {
    final int row = row(label);
    UiTestSupport.onEdt(() -> {
      // Flips the row's expansion; calling it twice collapses and then re-expands a node.
      if (tree().isExpanded(row))
        tree().collapseRow(row);
      else
        tree().expandRow(row);
    });
  }

  /**
   * The navigator lists the application and its projects; a file written into Project1's source
   * folder shows when Project1 is opened again, and a double click opens it in an editor.
   */
  public static class ListScenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      File app = makeApplication();
      // Expands the application and then Project1, so listed shows three rows with their depths.
      toggle("Application1.jws");
      toggle("Project1.jpr");
      report.put("listed", rows());
      // The file is written straight to disk rather than through the program; the collapse and
      // re-expand that follow make Project1 list it.
      File file = new File(app, "Project1/src/a.txt");
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), "a".getBytes());
      toggle("Project1.jpr");
      toggle("Project1.jpr");
      report.put("reopened", rows());
      // A double click on the new file; the empty EDT task lets the editor open before the current
      // editor is read.
      press("a.txt", false);
      UiTestSupport.onEdt(() -> { });
      // The test compares the editor node's URL, as a platform path, with the written file's path.
      report.put("editor", URLFileSystem.getPlatformPathName(
        EditorManager.getEditorManager().getCurrentEditor().getContext().getNode().getURL()));
      report.put("file", file.getPath());
    }
  }

  /** Navigate > Select in Navigator from the editor of a project's file selects its node. */
  public static class SelectScenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      File app = makeApplication();
      File file = new File(app, "Project2/src/b.txt");
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), "b".getBytes());
      final Editor[] editor = { null };
      // The array carries the editor opened on the EDT out of the lambda.
      UiTestSupport.onEdt(() -> editor[0] = EditorManager.getEditorManager().openDefaultEditorInFrame(URLFactory.newFileURL(file)));
      // the user clicks into the editor
      UiTestSupport.onEdt(() -> {
        // Brings the main window forward and focuses a focusable part of the editor, standing in
        // for the user's click, so the editor becomes the last active view.
        Ide.getMainWindow().toFront();
        GraphicsUtils.getFocusableComponentOrChild(editor[0].getGUI(), true).requestFocus();
      });
      // Polls up to 100 times at 100 ms, about 10 seconds, for the editor to become the active
      // view; on timeout it carries on without an error.
      for (int i = 0; i < 100 && Ide.getMainWindow().getLastActiveView() != editor[0]; i++)
        Thread.sleep(100);
      // Before the command, only the collapsed application row is shown.
      report.put("before", rows());
      UiTestSupport.onEdt(() -> {
        JMenu navigate = MenuManager.getJMenu("Navigate");
        // The Navigate menu is opened before its items are scanned; the item whose action is
        // IdeAction 57 is clicked.
        navigate.doClick();
        for (Component c : navigate.getMenuComponents())
          if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find(57))
            ((JMenuItem) c).doClick();
      });
      report.put("after", rows());
      // The selection path prints its components from the root, for example [workspaces.xml,
      // Application1.jws, Project2.jpr, b.txt].
      UiTestSupport.onEdt(() -> report.put("selected", String.valueOf(tree().getSelectionPath())));
    }
  }

  /** The item of the popup (or of a menu in it) with the text. */
  static JMenuItem item(Container menu, String text)
  {
    // A JMenu holds its items in its popup, reached through getMenuComponents, while the popup
    // container holds them as plain children. The helper handles both, so calls can chain as
    // item(item(...)).
    Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
    for (Component c : items)
      if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
        return (JMenuItem) c;
    // A missing text fails the scenario with the text in the message instead of returning null.
    throw new AssertionError("no item " + text);
  }

  /**
   * A right click on a project (no left click first) > Deploy > the jar profile > deploy runs the
   * deploy wizard on that project: Cancel writes no jar; OK on its actions page and Finish on its
   * summary write the project's files into its jar. Project2, made last, is the active project.
   */
  public static class DeployScenario implements UiTestSupport.Scenario
  {
    // loaded by name from the manifests
    static final Class[] LOADED = { DeploymentManagerImpl.class, DeploymentAddin.class };

    public void run(Map<String, String> report) throws Exception
    {
      File app = makeApplication();
      // For i = 1 and 2, writes Project<i>/src/file<i>.txt and adds an archive profile named app
      // to the project at index i-1. Each jar should then hold only its own project's file.
      for (int i = 1; i <= 2; i++)
      {
        File file = new File(app, "Project" + i + "/src/file" + i + ".txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "b".getBytes());
        Project project = Ide.getActiveWorkspace().projects().get(i - 1);
        DeploymentProfiles.getInstance(project).add(Deployment.createDeploymentProfile(project, "app", ArchiveProfile.class));
      }
      // Expands the application so that its project rows can be right-clicked.
      toggle("Application1.jws");

      // The first pass presses Cancel on the actions page and then records whether Project2's jar
      // exists.
      deploy("Project2.jpr");
      JDialog wizard = UiTestSupport.waitForDialog(DeployActionsPanel.class);
      UiTestSupport.onEdt(() -> UiTestSupport.find(wizard, AbstractButton.class, "Cancel").doClick());
      UiTestSupport.onEdt(() -> { });
      report.put("cancelled", String.valueOf(new File(app, "Project2/deploy/app.jar").exists()));

      // Project1 is deployed first although Project2 is the active project, so the resulting jars
      // show which project the wizard used.
      for (String project : new String[] { "Project1", "Project2" })
        report.put(project, deployAndFinish(app, project));
    }

    /** Deploy of the project's profile "app", OK on both wizard pages; the jar's entries. */
    static String deployAndFinish(File app, String project) throws Exception
    {
      deploy(project + ".jpr");
      JDialog wizard = UiTestSupport.waitForDialog(DeployActionsPanel.class);
      UiTestSupport.onEdt(() -> UiTestSupport.find(wizard, AbstractButton.class, "OK").doClick());
      // OK on the actions page leads to the summary page in the same dialog, so the second OK is
      // looked up in the same wizard.
      UiTestSupport.waitForDialog(DeploySummaryPanel.class);
      UiTestSupport.onEdt(() -> UiTestSupport.find(wizard, AbstractButton.class, "OK").doClick());
      UiTestSupport.onEdt(() -> { });
      try (JarFile jf = new JarFile(new File(app, project + "/deploy/app.jar")))
      {
        // The jar's entries in order, for example [META-INF/MANIFEST.MF, file1.txt];
        // try-with-resources closes the JarFile.
        return String.valueOf(java.util.Collections.list(jf.entries()));
      }
    }

    private static void deploy(String project) throws Exception
    {
      // the user works in the Files window, then right clicks the project
      final View files = (View) DockStation.getDockStation().getDockable(new ViewId("FileNavigator.Files"));
      // Focusing the Files window first means the navigator is not the active view, so the right
      // click itself has to make it active.
      UiTestSupport.onEdt(() -> {
        Ide.getMainWindow().toFront();
        GraphicsUtils.getFocusableComponentOrChild(files.getGUI(), true).requestFocus();
      });
      // Waits up to 50 times at 100 ms for the Files view to become the last active view.
      for (int i = 0; i < 50 && Ide.getMainWindow().getLastActiveView() != files; i++)
        Thread.sleep(100);
      press(project, true);
      // the press makes the navigator the active view once its tree has the focus
      for (int i = 0; i < 50 && Ide.getMainWindow().getLastActiveView() != NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow(); i++)
        Thread.sleep(100);
      // getGUI(false) gives the navigator's context menu that the press filled. The path runs
      // through the DtArb string 136 menu, then the profile app, then the DtArb string 16 item.
      final Container popup = NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow().getContextMenu().getGUI(false);
      // The click opens the modal deploy wizard, so it is queued with invokeLater while the caller
      // waits for the wizard.
      SwingUtilities.invokeLater(() -> item(item(item(popup, DtArb.getString(136)), "app"), DtArb.getString(16)).doClick());
    }
  }

  /**
   * Delete on the selection: with Project1 "remove" takes it out of the application and keeps
   * its files; with Project2 "erase" (confirmed) deletes them; with the application the
   * workspace handler's dialog runs and "remove" takes it out of the open applications.
   */
  public static class DeleteScenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      File app = makeApplication();
      Workspace workspace = Ide.getActiveWorkspace();
      toggle("Application1.jws");
      // The option is an index into the delete dialog's radio buttons; for the expected results, 0
      // removes Project1 and keeps its file.
      delete("Project1.jpr", 0);
      // removed records the remaining projects, whether Project1.jpr still exists on disk, and the
      // rows.
      report.put("removed", workspace.projects() + " " + new File(app, "Project1/Project1.jpr").exists() + " " + rows());
      delete("Project2.jpr", 1);
      // Erasing asks for a JOptionPane confirmation after the options dialog; Yes lets the
      // Project2 folder be deleted.
      JDialog confirm = UiTestSupport.waitForDialog(JOptionPane.class);
      UiTestSupport.onEdt(() -> UiTestSupport.find(confirm, AbstractButton.class, "Yes").doClick());
      UiTestSupport.onEdt(() -> { });
      report.put("erased", workspace.projects() + " " + new File(app, "Project2").exists() + " " + rows());
      delete("Application1.jws", 0);
      // The number of open applications followed by the remaining rows; the test expects 0 [].
      report.put("application", Ide.getWorkspaces().size() + " " + rows());
    }

    /** Right click on the row > Delete; picks the dialog's option and says OK. */
    static void delete(String label, final int option) throws Exception
    {
      // The right press selects the row and fills the navigator's context menu; the empty EDT task
      // lets that finish first.
      press(label, true);
      UiTestSupport.onEdt(() -> { });
      final Container popup = NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow().getContextMenu().getGUI(false);
      SwingUtilities.invokeLater(() -> item(popup, IdeImplArb.getString(128)).doClick());
      // Waits for the dialog that holds a radio button, which is the delete options dialog.
      final JDialog dialog = UiTestSupport.waitForDialog(JRadioButton.class);
      UiTestSupport.onEdt(() -> {
        List<JRadioButton> options = new ArrayList<JRadioButton>();
        collect(dialog, options);
        // Buttons are collected depth first in component order, so option counts in that order; an
        // index past the count throws.
        options.get(option).doClick();
        UiTestSupport.find(dialog, AbstractButton.class, "OK").doClick();
      });
      UiTestSupport.onEdt(() -> { });
    }

    private static void collect(Container c, List<JRadioButton> options)
    {
      // A JRadioButton is itself a Container, so it is tested first and never descended into.
      for (Component child : c.getComponents())
      {
        if (child instanceof JRadioButton)
          options.add((JRadioButton) child);
        else if (child instanceof Container)
          collect((Container) child, options);
      }
    }
  }

  /**
   * File > Save All writes a changed project at once. Project1 erased, Project2 changed again,
   * File > Exit asks for the changed application and project (Yes saves them): Project1.jpr is not
   * written back, and the application's file lists Project2 alone.
   */
  public static class SaveAndExitScenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      File app = makeApplication();
      // Index 1 is Project2, the second project created.
      Project project = Ide.getActiveWorkspace().projects().get(1);
      DeploymentProfiles.getInstance(project).add(Deployment.createDeploymentProfile(project, "saved", ArchiveProfile.class));
      // Runs action id 13 directly with a null event; savedAll records whether Project2.jpr on
      // disk now names the profile saved.
      UiTestSupport.onEdt(() -> IdeAction.find(13).actionPerformed(null));
      report.put("savedAll", String.valueOf(read(new File(app, "Project2/Project2.jpr")).contains("saved")));
      toggle("Application1.jws");
      // Option 1 chooses to erase Project1, and the Yes below confirms it.
      DeleteScenario.delete("Project1.jpr", 1);
      JDialog confirm = UiTestSupport.waitForDialog(JOptionPane.class);
      UiTestSupport.onEdt(() -> UiTestSupport.find(confirm, AbstractButton.class, "Yes").doClick());
      // A second change to Project2 after the save, so the exit finds the project modified again.
      DeploymentProfiles.getInstance(project).add(Deployment.createDeploymentProfile(project, "asked", ArchiveProfile.class));
      // Action id 4 is queued with invokeLater because it opens the modal dialog that holds a
      // SelectFilesPanel.
      SwingUtilities.invokeLater(() -> IdeAction.find(4).actionPerformed(null));
      JDialog ask = UiTestSupport.waitForDialog(SelectFilesPanel.class);
      UiTestSupport.onEdt(() -> {
        // The files listed in the dialog's checkbox list go into a TreeSet, so the report is
        // sorted and does not depend on list order.
        CheckBoxListModel files = (CheckBoxListModel) UiTestSupport.find(ask, JList.class, null).getModel();
        java.util.Set<String> asked = new java.util.TreeSet<String>();
        for (int i = 0; i < files.getSize(); i++)
          asked.add(files.getUserObjectAt(i).toString());
        report.put("asked", asked.toString());
        UiTestSupport.find(ask, AbstractButton.class, "Yes").doClick();
      });
      // Waits up to about 5 seconds for the program to stop after Yes, and only then reads the
      // files.
      for (int i = 0; i < 50 && Ide.isRunning(); i++)
        Thread.sleep(100);
      report.put("erased", String.valueOf(new File(app, "Project1/Project1.jpr").exists()));
      // Runs of whitespace collapse to a single space, so the test can match the list text across
      // line breaks.
      report.put("application", read(new File(app, "Application1.jws")).replaceAll("\\s+", " "));
      report.put("project", String.valueOf(read(new File(app, "Project2/Project2.jpr")).contains("asked")));
    }

    private static String read(File file) throws Exception
    {
      return new String(Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
    }
  }

  /** Application1 with a file in Project1, Application2 removed, Application3; File > Exit. */
  public static class ExitScenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      File app = makeApplication();
      File file = new File(app, "Project1/src/a.txt");
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), "a".getBytes());
      // Adds Application2 and Application3; Application2 is removed with option 0 before the exit,
      // and Application3 stays open.
      newFile(new NewWorkspaceWizard());
      newFile(new NewWorkspaceWizard());
      DeleteScenario.delete("Application2.jws", 0);
      SwingUtilities.invokeLater(() -> IdeAction.find(4).actionPerformed(null));
      for (int i = 0; i < 50 && Ide.isRunning(); i++)
        Thread.sleep(100);
      // The temporary home goes into the report because the test needs it to reach the files
      // between the two starts.
      report.put("home", app.getParent());
    }
  }

  /**
   * The next start: the navigator lists Application1, its projects and file, which a double click
   * opens; Deploy runs on Project1, and Delete takes the application out.
   */
  public static class ReopenScenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      // There is no makeApplication here: the applications come from what the previous start saved
      // in the same directory, and only the navigator is shown again.
      showNavigator();
      toggle("Application1.jws");
      toggle("Project1.jpr");
      report.put("listed", rows());
      press("a.txt", false);
      UiTestSupport.onEdt(() -> { });
      report.put("editor", URLFileSystem.getPlatformPathName(
        EditorManager.getEditorManager().getCurrentEditor().getContext().getNode().getURL()));
      // The first open application's first project, which the test expects to be Project1; its
      // profile app is added again in this start.
      Project project = ((Workspace) Ide.getWorkspaces().getChildren().next()).projects().get(0);
      DeploymentProfiles.getInstance(project).add(Deployment.createDeploymentProfile(project, "app", ArchiveProfile.class));
      // The application folder is found by going up two levels from Project1.jpr's path, from
      // .../Application1/Project1/Project1.jpr to .../Application1.
      report.put("deployed", DeployScenario.deployAndFinish(
        new File(URLFileSystem.getPlatformPathName(project.getURL())).getParentFile().getParentFile(), "Project1"));
      DeleteScenario.delete("Application1.jws", 0);
      report.put("deleted", Ide.getWorkspaces().size() + " " + rows());
    }
  }

  @Test
  public void openApplicationsAreListedAgainAtTheNextStart() throws Exception
  {
    File dir = Files.createTempDirectory("navigator").toFile();
    Map<String, String> r = UiTestSupport.run(ExitScenario.class, dir);
    assertEquals(r.toString(), null, r.get("error"));
    File home = new File(r.get("home"));
    // Application3's file is deleted between the starts; the expected listing after the restart
    // holds only Application1's rows.
    Files.delete(new File(home, "Application3/Application3.jws").toPath());
    r = UiTestSupport.run(ReopenScenario.class, dir);
    assertEquals(r.toString(), null, r.get("error"));
    // Depth-prefixed rows: the application at 0, its projects at 1, and a.txt at 2 under Project1.
    assertEquals(r.toString(), "[0Application1.jws, 1Project1.jpr, 2a.txt, 1Project2.jpr]", r.get("listed"));
    assertEquals(r.toString(), new File(home, "Application1/Project1/src/a.txt").getPath(), r.get("editor"));
    assertEquals(r.toString(), "[META-INF/MANIFEST.MF, a.txt]", r.get("deployed"));
    assertEquals(r.toString(), "0 []", r.get("deleted"));
  }

  @Test
  public void saveAllAndExitSaveProjectsAndLeaveErasedOnesErased() throws Exception
  {
    // Each test starts its scenario on its own temporary directory and first expects no error
    // entry in the report.
    Map<String, String> r = UiTestSupport.run(SaveAndExitScenario.class, Files.createTempDirectory("navigator").toFile());
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "true", r.get("savedAll"));
    assertEquals(r.toString(), "[Application1.jws, Project2.jpr]", r.get("asked"));
    assertEquals(r.toString(), "false", r.get("erased"));
    assertEquals(r.toString(), "true", r.get("project"));
    // The saved application file has Project2's path as its last list value, with whitespace
    // already collapsed by the scenario.
    assertEquals(r.toString(), "true", String.valueOf(r.get("application").contains("<value v=\"Project2/Project2.jpr\"/> </list>")));
  }

  @Test
  public void deleteRunsTheHandlerOfTheSelection() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(DeleteScenario.class, Files.createTempDirectory("navigator").toFile());
    assertEquals(r.toString(), null, r.get("error"));
    // removed reads as the remaining projects, whether Project1.jpr is still on disk, and then the
    // rows.
    assertEquals(r.toString(), "[Project2.jpr] true [0Application1.jws, 1Project2.jpr]", r.get("removed"));
    assertEquals(r.toString(), "[] false [0Application1.jws]", r.get("erased"));
    assertEquals(r.toString(), "0 []", r.get("application"));
  }

  @Test
  public void deployRunsTheWizardOnTheProjectsProfile() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(DeployScenario.class, Files.createTempDirectory("navigator").toFile());
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "false", r.get("cancelled"));
    assertEquals(r.toString(), "[META-INF/MANIFEST.MF, file1.txt]", r.get("Project1"));
    assertEquals(r.toString(), "[META-INF/MANIFEST.MF, file2.txt]", r.get("Project2"));
  }

  @Test
  public void selectInNavigatorSelectsTheEditorsFile() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(SelectScenario.class, Files.createTempDirectory("navigator").toFile());
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "[0Application1.jws]", r.get("before"));
    assertEquals(r.toString(), "[0Application1.jws, 1Project1.jpr, 1Project2.jpr, 2b.txt]", r.get("after"));
    // The selection runs from the root workspaces list down to b.txt under Project2, which the
    // command expanded.
    assertEquals(r.toString(), "[workspaces.xml, Application1.jws, Project2.jpr, b.txt]", r.get("selected"));
  }

  @Test
  public void listsApplicationsProjectsAndFiles() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(ListScenario.class, Files.createTempDirectory("navigator").toFile());
    assertEquals(r.toString(), null, r.get("error"));
    assertEquals(r.toString(), "[0Application1.jws, 1Project1.jpr, 1Project2.jpr]", r.get("listed"));
    // Compared with listed, a.txt now appears at depth 2 under Project1 after the collapse and
    // re-expand.
    assertEquals(r.toString(), "[0Application1.jws, 1Project1.jpr, 2a.txt, 1Project2.jpr]", r.get("reopened"));
    assertEquals(r.toString(), r.get("file"), r.get("editor"));
  }
}
