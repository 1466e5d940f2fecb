/*
 * Starts the program in its own JVM and reads its main window on the event thread. The scenario
 * records the menu names in order, whether a Toolbar is there, whether the editor desktop and the
 * status bar are showing and whether the dock station has a divider-controlled panel for index 3.
 * It also records the title and the input map entry for ctrl S. The test compares each report
 * string; the expected title is worked out in the child by a DefaultTitleProvider for the last
 * active view.
 */
package oracle.ideimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

import oracle.ide.Ide;
import oracle.ide.controls.Toolbar;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.editor.EditorManagerImpl;

import org.junit.Test;

public class MainWindowImplTest
{
  /** The started program's main window: menus, toolbar, dock station around the desktop, title. */
  public static class Start implements UiTestSupport.Scenario
  {
    public void run(final Map<String, String> report) throws Exception
    {
      UiTestSupport.onEdt(() -> {
        MainWindowImpl window = (MainWindowImpl) Ide.getMainWindow();
        JMenuBar menuBar = window.getJMenuBar();
        List<String> menus = new ArrayList<String>();
        for (int i = 0; i < menuBar.getMenuCount(); i++)
          menus.add(menuBar.getMenu(i).getName());
        report.put("menus", String.join(",", menus));
        report.put("toolbar", String.valueOf(window.getIdeMainWindowView().getToolbar() instanceof Toolbar));
        report.put("desktopShowing", String.valueOf(EditorManagerImpl.getInstance().getDesktopComponent().isShowing()));
        report.put("sidePorts", String.valueOf(DockStationImpl.getInstance().getDividerControlledPanel(3) != null));
        report.put("title", window.getTitle());
        // Computed from the same window in the same JVM, so the check does not depend on what the
        // title holds.
        report.put("expectedTitle", new DefaultTitleProvider(window).getTitle(window.getLastActiveView()));
        report.put("statusBar", String.valueOf(window.getStatusBar().getGUI().isShowing()));
        // the default shortcuts are installed for the whole window
        report.put("ctrlS", String.valueOf(window.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                                            .get(KeyStroke.getKeyStroke("ctrl S"))));
      });
    }
  }

  @Test
  public void mainWindowOpens() throws Exception
  {
    Map<String, String> r = UiTestSupport.run(Start.class, Files.createTempDirectory("mainwindow").toFile());
    // The string is compared whole, so both the set of menus and their order count.
    assertEquals("File,Edit,Search,View,Navigate,Tools,Window,Help", r.get("menus"));
    assertEquals("true", r.get("toolbar"));
    assertEquals("true", r.get("desktopShowing"));
    assertEquals("true", r.get("sidePorts"));
    assertEquals("true", r.get("statusBar"));
    assertEquals(r.get("expectedTitle"), r.get("title"));
    assertTrue(r.get("title").length() > 0);
    // The root pane's map must bind ctrl S to a value whose string form is "11".
    assertEquals("11", r.get("ctrlS"));
  }
}
