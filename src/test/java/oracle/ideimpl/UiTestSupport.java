package oracle.ideimpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.Version;
import oracle.ide.boot.Launcher;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;
import oracle.ideimpl.docking.DockStationImpl;

/**
 * Starts the program with its main window in a JVM of its own (tests of one JVM may have booted
 * it headless), runs a scenario there and hands back what the scenario reported. A scenario is a
 * class with a public no-arg constructor implementing Scenario; it runs after the main window
 * opened, off the event thread.
 */
public final class UiTestSupport
{
  /** A test step run in the started program. */
  public interface Scenario
  {
    void run(Map<String, String> report) throws Exception;
  }

  /** Runs before the program starts (e.g. to register dockable factories). */
  public interface BeforeStart
  {
    void beforeStart();
  }

  // Classes the started program loads by name from the manifests, compiled with the tests.
  static final Class[] ADDINS = { CoreIdeAddin.class, ProductHook.class,
                                  oracle.ideimpl.extension.AddinsHook.class,
                                  oracle.ide.config.SettingsUIRegistry.class };

  private UiTestSupport()
  {
  }

  /** The view type of the test window's factory; its one window is "ShellTest.Window". */
  public static final String TEST_TYPE = "ShellTest";

  /** A dockable window with a text field. */
  public static class TestWindow extends DockableWindow
  {
    private final JPanel _panel = new JPanel(new BorderLayout());

    public TestWindow(String viewId)
    {
      super(viewId);
      _panel.add(new JTextField(20), BorderLayout.NORTH);
    }

    public Component getGUI()
    {
      return _panel;
    }
  }

  private static TestWindow _testWindow;

  /** The test window (made by its factory on first use). */
  public static synchronized TestWindow getTestWindow()
  {
    if (_testWindow == null)
      _testWindow = new TestWindow(TEST_TYPE + ".Window");
    return _testWindow;
  }

  /** Registers the test window's factory, which docks it at the left side. */
  public static void registerTestFactory()
  {
    DockStationImpl.getInstance().registerDockableFactory(TEST_TYPE, new DockableFactory()
      {
        public void install()
        {
          DockingParam param = new DockingParam();
          param.setPosition(0);
          DockStation.getDockStation().dock(getTestWindow(), param);
        }

        public Dockable getDockable(ViewId viewId)
        {
          return getTestWindow();
        }
      });
  }

  /**
   * Runs the scenario in a program started with the user directory dir; returns the report
   * (key=value lines the scenario put).
   */
  public static Map<String, String> run(Class scenario, File dir) throws Exception
  {
    List<String> cmd = new ArrayList<String>();
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.add("-Dide.user.dir=" + new File(dir, "user").getPath());
    cmd.add("-Dide.system.dir=" + new File(dir, "user/system" + Version.VER).getPath());
    cmd.add("-Dide.home=" + new File(dir, "home").getPath());
    cmd.add(UiTestSupport.class.getName());
    cmd.add(scenario.getName());
    final Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    final Map<String, String> report = new LinkedHashMap<String, String>();
    final StringBuilder output = new StringBuilder();
    // the output is read on a thread of its own, so a hanging scenario is ended after 120 s
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream())))
      {
        String line;
        while ((line = in.readLine()) != null)
        {
          output.append(line).append('\n');
          if (line.startsWith("REPORT "))
          {
            int eq = line.indexOf('=');
            report.put(line.substring(7, eq), line.substring(eq + 1));
          }
        }
      }
      catch (java.io.IOException e)
      {
        // the child was ended
      }
    });
    reader.start();
    boolean ended = p.waitFor(120, TimeUnit.SECONDS);
    if (!ended)
      p.destroyForcibly().waitFor();
    reader.join();
    if (!report.containsKey("done"))
      throw new AssertionError("The scenario did not finish" + (ended ? "" : " in 120 s") + ":\n" + output);
    return report;
  }

  public static void main(String[] args) throws Exception
  {
    final Scenario scenario = (Scenario) Class.forName(args[0]).newInstance();
    if (scenario instanceof BeforeStart)
      ((BeforeStart) scenario).beforeStart();
    Launcher.start(new String[0], null);
    long end = System.currentTimeMillis() + 60000;
    while (!(Ide.isRunning() && Ide.getMainWindow() != null && Ide.getMainWindow().isShowing())
           && System.currentTimeMillis() < end)
      Thread.sleep(100);
    SwingUtilities.invokeAndWait(() -> { });
    Map<String, String> report = new LinkedHashMap<String, String>();
    try
    {
      scenario.run(report);
      report.put("done", "true");
    }
    catch (Throwable t)
    {
      t.printStackTrace(System.out);
      report.put("error", String.valueOf(t));
    }
    for (Map.Entry<String, String> e : report.entrySet())
      System.out.println("REPORT " + e.getKey() + "=" + e.getValue());
    System.out.flush();
    Runtime.getRuntime().halt(0);
  }

  /** The first component of the type below c named name (or a button with that text; null: any). */
  public static <T> T find(Container c, Class<T> type, String name)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child) && (name == null || name.equals(child.getName())
                                     || (child instanceof AbstractButton && name.equals(((AbstractButton) child).getText()))))
        return type.cast(child);
      if (child instanceof Container)
      {
        T t = find((Container) child, type, name);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  /** The showing dialog that holds a component of the type, waited for up to ten seconds. */
  public static JDialog waitForDialog(Class<? extends Component> content) throws Exception
  {
    for (int i = 0; i < 100; i++)
    {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && find((JDialog) w, content, null) != null)
          return (JDialog) w;
    }
    return null;
  }

  /** Runs the code on the event thread and waits. */
  public static void onEdt(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }
}
