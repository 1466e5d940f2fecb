package oracle.ideimpl.docking;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import oracle.ideimpl.UiTestSupport;
import oracle.ideimpl.docking.shutter.ShutterManager;
import oracle.ideimpl.docking.shutter.ShutterTab;

import org.junit.Test;

public class DockStationImplTest
{
  /**
   * A window from a factory is docked at the left, then floated, minimized, restored and closed
   * with the buttons of its title bar and of its shutter panel.
   */
  public static class DockFloatMinimizeClose implements UiTestSupport.Scenario, UiTestSupport.BeforeStart
  {
    public void beforeStart()
    {
      UiTestSupport.registerTestFactory();
    }

    public void run(final Map<String, String> report) throws Exception
    {
      final DockStationImpl ds = DockStationImpl.getInstance();
      final UiTestSupport.TestWindow w = UiTestSupport.getTestWindow();
      UiTestSupport.onEdt(() -> {
        report.put("docked", String.valueOf(ds.isDockableVisible(w) && w.getGUI().isShowing()));
        report.put("side", String.valueOf(ds.getPanelOrientation(titledPanel(w).getDockPanel())));
        button(w, "float").doClick();
      });
      UiTestSupport.onEdt(() -> {
        Window window = SwingUtilities.getWindowAncestor(w.getGUI());
        report.put("floating", String.valueOf(window != null && window != oracle.ide.Ide.getMainWindow() && window.isShowing()));
      });
      // dock it again at the right side, then minimize it there
      UiTestSupport.onEdt(() -> {
        ds.undock(w);
        oracle.ide.docking.DockingParam param = new oracle.ide.docking.DockingParam();
        param.setPosition(1);
        ds.dock(w, param);
        ds.setDockableVisible(w, true);
        report.put("redocked", String.valueOf(ds.getPanelOrientation(titledPanel(w).getDockPanel())));
        button(w, "minimize").doClick();
        report.put("minimizedStatus", String.valueOf(ds.getDockableStatus(w) & 4));
        report.put("tabs", String.valueOf(ShutterManager.getInstance().getMargin(1).getComponentCount()));
        ShutterTab tab = (ShutterTab) ShutterManager.getInstance().getMargin(1).getComponent(0);
        // a press on the tab raises the window over the main window
        tab.dispatchEvent(new java.awt.event.MouseEvent(tab, java.awt.event.MouseEvent.MOUSE_PRESSED,
                                                        System.currentTimeMillis(), 0, 2, 2, 1, false));
      });
      UiTestSupport.onEdt(() -> {
        report.put("raised", String.valueOf(ShutterManager.getInstance().getShutterPanel().isShowing() && w.getGUI().isShowing()));
        // the restore button of the raised window docks it back in its place
        UiTestSupport.find(ShutterManager.getInstance().getShutterPanel(), JButton.class, "restore").doClick();
        report.put("restored", restored(w));
        // minimized again and restored without being raised
        button(w, "minimize").doClick();
        titledPanel(w).restoreMinimized();
        report.put("restoredUnraised", restored(w));
        button(w, "close").doClick();
        report.put("closed", String.valueOf(!ds.isDockableVisible(w) && !w.getGUI().isShowing()));
      });
    }
  }

  /** Whether the window shows in its titled panel at the right side, and no shutter panel is up. */
  private static String restored(UiTestSupport.TestWindow w)
  {
    TitledPanel tp = titledPanel(w);
    return w.getGUI().isShowing() + " " + SwingUtilities.isDescendingFrom(w.getGUI(), tp) + " "
      + DockStationImpl.getInstance().getPanelOrientation(tp.getDockPanel()) + " "
      + ShutterManager.getInstance().getShutterPanel().isShowing();
  }

  private static JButton button(UiTestSupport.TestWindow w, String name)
  {
    return UiTestSupport.find(titledPanel(w), JButton.class, name);
  }

  static TitledPanel titledPanel(UiTestSupport.TestWindow w)
  {
    DockablePath path = new DockablePath();
    DockStationImpl.getInstance().getDockablePath(path, new DockableCriteria(w));
    return path.getTitledPanel();
  }

  @Test
  public void dockFloatMinimizeClose() throws Exception
  {
    File dir = Files.createTempDirectory("docking").toFile();
    Map<String, String> r = UiTestSupport.run(DockFloatMinimizeClose.class, dir);
    assertEquals("true", r.get("docked"));
    assertEquals("0", r.get("side"));
    assertEquals("true", r.get("floating"));
    assertEquals("1", r.get("redocked"));
    assertEquals("4", r.get("minimizedStatus"));
    assertEquals("1", r.get("tabs"));
    assertEquals("true", r.get("raised"));
    assertEquals("true true 1 false", r.get("restored"));
    assertEquals("true true 1 false", r.get("restoredUnraised"));
    assertEquals("true", r.get("closed"));
  }
}
