/*
 * Drives the project delete handler end to end inside a started program. makeProject builds an
 * application on disk whose project has classes, src and extra folders, with src and extra added
 * as content roots. handler asks DeleteHandlerService for the handler of a context that selects
 * that project. runDialog answers the handler's modal dialog from the test thread by finding and
 * clicking Swing components on the event thread. EraseScenario ties these steps together and
 * checks which files survive, and the JUnit test passes only if the scenario's report has no error
 * entry.
 */
package oracle.ideimpl.navigator.delete.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.DeleteActionHandler;
import oracle.ide.navigator.DeleteActionHandler.DeleteOption;
import oracle.ide.navigator.DeleteHandlerService;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class DeleteProjectActionHandlerTest
{
  /**
   * _dir is the project folder Proj, which holds Proj.jpr and the classes, src and extra folders.
   */
  private File _dir;
  private Workspace _workspace;
  private Project _project;

  /** An application with a project that has an output folder and two content folders. */
  private void makeProject() throws Exception
  {
    // A fresh temporary root for each run keeps the exists checks in EraseScenario about this
    // run's files only.
    File root = Files.createTempDirectory("deleteproject").toFile();
    _workspace = (Workspace) NodeFactory.findOrCreate(Workspace.class,
                                                      URLFactory.newFileURL(new File(root, "App.jws")));
    _dir = new File(root, "Proj");
    // Each folder gets one file, so a folder that is kept can be checked through the file inside
    // it. Only src and extra become content roots; classes is not added as one here.
    for (String folder : new String[] { "classes", "src", "extra" })
    {
      new File(_dir, folder).mkdirs();
      new File(_dir, folder + "/" + folder + ".txt").createNewFile();
    }
    _project = (Project) NodeFactory.findOrCreate(Project.class,
                                                  URLFactory.newFileURL(new File(_dir, "Proj.jpr")));
    ProjectContent content = ProjectContent.getInstance(_project);
    content.getContentSet(ProjectContent.PROJECT_CONTENT_KEY).addRoot(URLFactory.newDirURL(new File(_dir, "src")));
    content.getContentSet(ProjectContent.PROJECT_CONTENT_KEY).addRoot(URLFactory.newDirURL(new File(_dir, "extra")));
    // The project is saved before the workspace refers to it, so Proj.jpr exists on disk and its
    // removal by the erase can be checked.
    _project.save();
    _workspace.add(_project);
    _workspace.save();
  }

  private DeleteActionHandler handler()
  {
    Context context = new Context();
    context.setWorkspace(_workspace);
    context.setSelection(new Element[] { _project });
    DeleteActionHandler handler = DeleteHandlerService.createDeleteHandler(context);
    // The service picks the handler from the selection, and this check fails early if a project
    // selection maps to any other handler type.
    assertTrue(handler instanceof DeleteProjectActionHandler);
    return handler;
  }

  /**
   * Depth-first search for the first component of the given type whose JButton text or component
   * name equals text. A null text matches on type alone, and the method returns null when nothing
   * matches.
   */
  private static <T extends Component> T find(Container container, Class<T> type, String text)
  {
    for (Component c : container.getComponents())
    {
      if (type.isInstance(c) && (text == null || text.equals(((JButton) c).getText()) ||
                                 text.equals(c.getName())))
        return type.cast(c);
      if (c instanceof Container)
      {
        T found = find((Container) c, type, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /**
   * Polls every 100 ms for about ten seconds for a showing dialog other than the one passed in.
   * This lets the confirmation dialog be told apart from the delete dialog that is still open.
   * Returns null on timeout.
   */
  private static JDialog waitForDialog(JDialog other) throws Exception
  {
    for (int i = 0; i < 100; i++)
    {
      for (Window w : Window.getWindows())
      {
        if (w instanceof JDialog && w != other && w.isShowing())
          return (JDialog) w;
      }
      Thread.sleep(100);
    }
    return null;
  }

  private static void onEdt(Runnable r) throws Exception
  {
    // Blocks the test thread until r has run on the event thread, so later steps see its effects.
    SwingUtilities.invokeAndWait(r);
  }

  /** Runs the delete dialog; the user picks the option, may uncheck a folder, and says OK. */
  private DeleteOption runDialog(final DeleteActionHandler handler, final int option,
                                 final String keep) throws Exception
  {
    final DeleteOption[] result = { null };
    // This uses invokeLater because the handler's modal dialog keeps that call from returning
    // until the dialog closes, and the test thread must stay free to press the dialog's buttons.
    // The choice comes back through the one-element array.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        result[0] = handler.clarifyToDeleteOrToRemoveFromParentContainer(Ide.getMainWindow());
      }
    });
    final JDialog dialog = waitForDialog(null);
    assertNotNull(dialog);
    onEdt(new Runnable()
    {
      public void run()
      {
        Container content = dialog.getContentPane();
        int i = 0;
        for (Component c : descendants(content))
        {
          // option counts radio buttons in the depth-first order that descendants returns;
          // EraseScenario passes 1 and expects EraseFromDisk.
          if (c instanceof JRadioButton && i++ == option)
            ((JRadioButton) c).doClick();
        }
      }
    });
    if (keep != null)
    {
      JTree tree = null;
      // The contents tree may appear only after an option is chosen, so it is polled for up to
      // about ten seconds.
      for (int i = 0; i < 100 && tree == null; i++)
      {
        Thread.sleep(100);
        tree = find(dialog.getContentPane(), JTree.class, null);
      }
      assertNotNull("the contents tree is built", tree);
      final JTree shown = tree;
      onEdt(new Runnable()
      {
        public void run()
        {
          for (int row = 0; row < shown.getRowCount(); row++)
          {
            // Each row whose label ends with keep gets a synthetic single click two pixels inside
            // its bounds, delivered straight to the tree's mouse listeners. This is how the test
            // simulates unchecking a folder.
            if (shown.getPathForRow(row).getLastPathComponent().toString().endsWith(keep))
            {
              Rectangle r = shown.getRowBounds(row);
              MouseEvent click = new MouseEvent(shown, MouseEvent.MOUSE_CLICKED, 0, 0,
                                                r.x + 2, r.y + 2, 1, false);
              for (java.awt.event.MouseListener l : shown.getMouseListeners())
                l.mouseClicked(click);
            }
          }
        }
      });
    }
    onEdt(new Runnable()
    {
      public void run()
      {
        find(dialog.getContentPane(), JButton.class, "OK").doClick();
      }
    });
    if (option == 1)
    {
      // Erasing asks once more.
      final JDialog confirm = waitForDialog(dialog);
      assertNotNull(confirm);
      onEdt(new Runnable()
      {
        public void run()
        {
          find(confirm.getContentPane(), JButton.class, "Yes").doClick();
        }
      });
    }
    // The handler's choice is set on the event thread once the dialogs close. The loop waits up to
    // about ten seconds, and the method returns null if no choice arrives.
    for (int i = 0; i < 100 && result[0] == null; i++)
      Thread.sleep(100);
    return result[0];
  }

  /**
   * Pre-order list of every nested component in container order, which fixes the radio button
   * indices used by runDialog.
   */
  private static java.util.List<Component> descendants(Container container)
  {
    java.util.List<Component> list = new java.util.ArrayList<Component>();
    for (Component c : container.getComponents())
    {
      list.add(c);
      if (c instanceof Container)
        list.addAll(descendants((Container) c));
    }
    return list;
  }

  /** In the started program: the user erases the project but unchecks the "extra" folder. */
  public static class EraseScenario implements UiTestSupport.Scenario
  {
    /**
     * The steps must run in order: the dialog has to return EraseFromDisk before doit runs, and
     * doit then removes the project from the workspace and deletes its files. extra.txt surviving
     * while src is gone shows that the unchecked folder was kept.
     */
    public void run(Map<String, String> report) throws Exception
    {
      DeleteProjectActionHandlerTest t = new DeleteProjectActionHandlerTest();
      t.makeProject();
      DeleteActionHandler handler = t.handler();
      assertEquals(DeleteOption.EraseFromDisk, t.runDialog(handler, 1, "extra"));
      handler.doit();
      assertFalse(t._workspace.projects().contains(t._project));
      assertFalse(new File(t._dir, "Proj.jpr").exists());
      assertFalse(new File(t._dir, "classes").exists());
      assertFalse(new File(t._dir, "src").exists());
      assertTrue(new File(t._dir, "extra/extra.txt").exists());
    }
  }

  @Test
  public void eraseDeletesItsFilesButTheExcludedOnes() throws Exception
  {
    // The scenario runs in a program started on a fresh temporary directory, and a report without
    // an error entry is the pass condition.
    Map<String, String> report =
      UiTestSupport.run(EraseScenario.class, Files.createTempDirectory("erase").toFile());
    assertNull(report.get("error"));
  }
}
