/*
 * Runs Scenario in the started program to check three main-window actions. Id 69 must flip the
 * status bar's visibility, and id 77 must put a file node's path on the system clipboard. Id 4 is
 * first tried while a hook's canShutdown returns false, and must leave the program running with no
 * shutdown() called and the executor live. With that hook removed, it must stop the program, call
 * the other hooks in reverse order and shut the executor down. The JUnit method checks only that
 * the report has no "error" entry.
 */
package oracle.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import oracle.ide.cmd.ExitCommand;
import oracle.ide.cmd.ShutdownHook;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

public class IdeControllerUiTest
{
  /**
   * Records each hook's name when its shutdown() runs; static, so the hooks and the assertions
   * share it, and still empty after the vetoed exit.
   */
  static final List<String> CALLS = new ArrayList<String>();

  static ShutdownHook hook(final String name, final boolean allow)
  {
    return new ShutdownHook()
    {
      public boolean canShutdown()
      {
        return allow;
      }

      public void shutdown()
      {
        CALLS.add(name);
      }
    };
  }

  /**
   * Runs on the event thread and waits; an AssertionError for a disabled command comes out of
   * invokeAndWait wrapped in an InvocationTargetException.
   */
  static void perform(final int cmdId, final Context context) throws Exception
  {
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        IdeAction action = IdeAction.get(cmdId);
        action.updateAction(context);
        assertTrue("command " + cmdId + " is enabled", action.isEnabled());
        action.performAction(context);
      }
    });
  }

  /** In the started program: status bar toggle, Copy Path, then Exit (vetoed once). */
  public static class Scenario implements UiTestSupport.Scenario
  {
    public void run(Map<String, String> report) throws Exception
    {
      IdeMainWindow mainWindow = Ide.getMainWindow();
      boolean shown = mainWindow.getStatusBar().getGUI().isVisible();
      perform(69, Context.newIdeContext());
      assertEquals(!shown, mainWindow.getStatusBar().getGUI().isVisible());

      File file = File.createTempFile("path", ".txt");
      Context context = Context.newIdeContext(NodeFactory.findOrCreate(TextNode.class,
                                                                       URLFactory.newFileURL(file)));
      perform(77, context);
      assertEquals(file.getPath(),
                   Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

      ShutdownHook veto = hook("veto", false);
      ExitCommand.addShutdownHook(hook("first", true));
      ExitCommand.addShutdownHook(hook("second", true));
      ExitCommand.addShutdownHook(veto);
      ExecutorService executor = Executors.newSingleThreadExecutor();
      ExitCommand.addExecutorService(executor, "test executor");
      perform(4, Context.newIdeContext());
      assertTrue(Ide.isRunning());
      assertTrue(mainWindow.isDisplayable());
      assertTrue(CALLS.isEmpty());
      assertFalse(executor.isShutdown());

      ExitCommand.removeShutdownHook(veto);
      perform(4, Context.newIdeContext());
      assertFalse(Ide.isRunning());
      assertFalse(mainWindow.isDisplayable());
      // Hooks were added first, second, veto; with veto removed, shutdown runs second then first,
      // the reverse of registration.
      assertEquals(Arrays.asList("second", "first"), CALLS);
      assertTrue(executor.isShutdown());
    }
  }

  @Test
  public void theMainWindowsCommandsRun() throws Exception
  {
    Map<String, String> report =
      UiTestSupport.run(Scenario.class, Files.createTempDirectory("controller").toFile());
    assertNull(report.get("error"));
  }
}
