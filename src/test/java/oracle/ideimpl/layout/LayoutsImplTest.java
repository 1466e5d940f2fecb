/*
 * Starts the program twice on the same temporary directory to check that the docking layout
 * survives an exit. In the first start the scenario floats the test window, reports whether it
 * floats, and quits. The test then reads the layout file saved under the user system folder. The
 * second start reports whether the window came back floating, runs the reset-windows action, and
 * reports the floating state and the panel's orientation. Scenarios pass results back only as
 * strings in the report map, and every UI step goes through UiTestSupport.onEdt.
 */
package oracle.ideimpl.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.Version;
import oracle.ide.controller.IdeAction;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ideimpl.UiTestSupport;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.docking.DockablePath;
import oracle.ideimpl.docking.TitledPanel;

import org.junit.Test;

public class LayoutsImplTest
{
  /**
   * Walks up from the test window's GUI to the enclosing TitledPanel, which is the frame that
   * floatPanel and getPanelOrientation work on; getAncestorOfClass gives null when there is none.
   */
  private static TitledPanel titledPanel()
  {
    return (TitledPanel) SwingUtilities.getAncestorOfClass(TitledPanel.class,
                                                         UiTestSupport.getTestWindow().getGUI());
  }

  private static boolean isFloating()
  {
    // Floating means the GUI sits in a showing top-level window other than the main window. A
    // docked GUI has the main window as ancestor, and a GUI outside any window has none, so both
    // cases give false.
    Window w = SwingUtilities.getWindowAncestor(UiTestSupport.getTestWindow().getGUI());
    return w != null && w != Ide.getMainWindow() && w.isShowing();
  }

  /** First start: the test window is floated, then the program exits (saving the layout). */
  public static class FloatAndExit implements UiTestSupport.Scenario, UiTestSupport.BeforeStart
  {
    public void beforeStart()
    {
      UiTestSupport.registerTestFactory();
    }

    public void run(final Map<String, String> report) throws Exception
    {
      // Separate onEdt calls keep the steps in order: the panel is floated before its state is
      // read, and quit comes last so the layout is written while the panel floats.
      UiTestSupport.onEdt(() -> DockStationImpl.getInstance().floatPanel(titledPanel(), null));
      UiTestSupport.onEdt(() -> report.put("floating", String.valueOf(isFloating())));
      UiTestSupport.onEdt(() -> Ide.quit());
    }
  }

  /** Next start: the window floats again; reset to factory settings docks it at the left. */
  public static class RestoreAndReset implements UiTestSupport.Scenario, UiTestSupport.BeforeStart
  {
    public void beforeStart()
    {
      UiTestSupport.registerTestFactory();
    }

    public void run(final Map<String, String> report) throws Exception
    {
      UiTestSupport.onEdt(() -> report.put("restoredFloating", String.valueOf(isFloating())));
      // Fires the reset action directly with a null event, as a menu click would without one; the
      // following EDT task reads the state after the reset.
      UiTestSupport.onEdt(() -> IdeAction.find(ResetWindowsController.RESET_WINDOWS_CMD_ID).actionPerformed(null));
      UiTestSupport.onEdt(() -> {
        report.put("resetFloating", String.valueOf(isFloating()));
        // The orientation is reported as a string, and the test expects 0 after the reset.
        report.put("resetSide", String.valueOf(DockStationImpl.getInstance().getPanelOrientation(titledPanel().getDockPanel())));
      });
    }
  }

  @Test
  public void layoutSavedOnExitAndRestored() throws Exception
  {
    File dir = Files.createTempDirectory("layouts").toFile();
    Map<String, String> first = UiTestSupport.run(FloatAndExit.class, dir);
    assertEquals("true", first.get("floating"));

    // The layout file lies under user/system<VER>/oracle.ide.<VER>/ inside the directory given to
    // UiTestSupport.run, so the path is built from Version.VER; the assert message shows the path
    // if the file is missing.
    File file = new File(dir, "user/system" + Version.VER + "/oracle.ide." + Version.VER + "/" + LayoutsImpl.LAYOUT_FILE_NAME);
    assertTrue(file.getPath(), file.isFile());
    DefaultStructuredPropertyAccess saved = DefaultStructuredPropertyAccess.loadFromXML(file);
    // On failure the message is the whole file text; a panel child under dockingPositions shows
    // that the floated panel's position was saved.
    assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
               saved.getChildNode("dockingPositions").getChildNode("panel") != null);

    // Reusing the same directory makes the second start load the layout the first start saved.
    Map<String, String> second = UiTestSupport.run(RestoreAndReset.class, dir);
    assertEquals("true", second.get("restoredFloating"));
    assertEquals("false", second.get("resetFloating"));
    assertEquals("0", second.get("resetSide"));
  }
}
