/*
 * Keeps the running program's global state in static fields, set by package-private setters during
 * start-up and read everywhere through static getters. Most services are created lazily on first
 * request inside synchronized methods, so each has one instance per JVM. Command names map to
 * integer ids through two maps kept in step, with new ids counted up from 1000. Workspaces and the
 * default project are loaded from files in the system directory. Quit runs the exit command
 * through the command processor before notifying listeners and closing the main window.
 */
package oracle.ide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.InputMap;

import oracle.ide.cmd.ExitCommand;
import oracle.ide.config.DTCache;
import oracle.ide.config.EnvironOptions;
import oracle.ide.config.IdeSettings;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.StatusBar;
import oracle.ide.controls.WaitCursor;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.layout.Layout;
import oracle.ide.model.DefaultFolder;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.net.URLFactory;
import oracle.ide.util.IdeUtil;

/**
 * The static facade of the running program: its arguments, directories, command ids, main
 * window, active workspace and project, and the listeners of its life cycle. IdeCore fills it
 * at start.
 *
 * Directories come from system properties: ide.user.dir (default ~/.dbide), ide.system.dir
 * (default &lt;ide.user.dir&gt;/system&lt;version&gt;) and ide.home (default the working directory).
 */
public final class Ide
{
  /**
   * Starts as an empty argument list so that getIdeArgs is usable before IdeCore replaces it.
   */
  private static IdeArgs _args = new IdeArgs(new String[0]);
  private static IdeMainWindow _mainWindow;
  private static IdeSettings _settings;
  private static Controller _ideController;
  private static DefaultFolder _system;
  private static Workspaces _workspaces;
  private static Project _defaultProject;
  private static String _productID;
  /**
   * Volatile so that threads other than the one starting or quitting see these flags without
   * taking a lock.
   */
  private static volatile boolean _starting;
  private static volatile boolean _running;
  private static volatile boolean _quitting;
  private static final List<IdeListener> _listeners = new ArrayList<IdeListener>();
  /**
   * Name-to-id and id-to-name maps, kept in step and guarded by the class lock of the synchronized
   * command-id methods.
   */
  private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();
  private static final Map<Integer, String> _cmdNames = new HashMap<Integer, String>();
  /**
   * Next id handed out by findOrCreateCmdID. It only grows, so that method never gives one id to
   * two names.
   */
  private static int _nextCmdId = 1000;
  private static KeyStrokeContextRegistry _keyStrokeContextRegistry;
  private static DTCache _dtCache;
  private static WaitCursor _waitCursor;
  private static InputMap _inputMap;
  private static ActionMap _actionMap;
  private static NavigatorWindow _lastActiveNavigator;

  private Ide()
  {
  }

  // ---- start-up state, set by IdeCore ----

  static void setIdeArgs(IdeArgs args)
  {
    _args = args;
  }

  public static IdeArgs getIdeArgs()
  {
    return _args;
  }

  static void setStarting(boolean starting)
  {
    _starting = starting;
  }

  static void setRunning(boolean running)
  {
    _running = running;
  }

  public static boolean isStarting()
  {
    return _starting;
  }

  public static boolean isRunning()
  {
    return _running;
  }

  public static boolean isQuitting()
  {
    return _quitting;
  }

  static void setMainWindow(IdeMainWindow mainWindow)
  {
    _mainWindow = mainWindow;
  }

  public static IdeMainWindow getMainWindow()
  {
    return _mainWindow;
  }

  static void setProductID(String id)
  {
    _productID = id;
  }

  public static String getProductID()
  {
    return _productID;
  }

  public static String getProgramName()
  {
    return IdeUtil.getProgramName();
  }

  public static String getProductVersion()
  {
    return Version.VER;
  }

  // ---- directories ----

  public static String getUserSettingsDirectory()
  {
    return System.getProperty("ide.user.dir",
                              new File(System.getProperty("user.home"), ".dbide").getPath());
  }

  public static String getSystemDirectory()
  {
    // Example: with neither property set and user.home at ~, this is ~/.dbide/system1.0.0, since
    // Version.VER is 1.0.0.
    return System.getProperty("ide.system.dir",
                              new File(getUserSettingsDirectory(), "system" + Version.VER).getPath());
  }

  public static String getProductHomeDirectory()
  {
    return System.getProperty("ide.home", System.getProperty("user.dir"));
  }

  public static String getOracleHomeDirectory()
  {
    // Example: an ide.home of /opt/ide gives /opt, and a home with no parent directory gives null.
    return new File(getProductHomeDirectory()).getParent();
  }

  /**
   * The install directory recorded in a system directory: the first line of its "install.dir"
   * file, or null when there is none.
   */
  public static String getInstallDirectory(File systemDir)
  {
    File f = new File(systemDir, "install.dir");
    if (!f.isFile())
      return null;
    try
    {
      java.util.List<String> lines = java.nio.file.Files.readAllLines(f.toPath());
      // An empty file yields null and a blank first line yields an empty string. A read error also
      // yields null.
      return lines.isEmpty() ? null : lines.get(0).trim();
    }
    catch (java.io.IOException e)
    {
      return null;
    }
  }

  public static String getProperty(String name)
  {
    return System.getProperty(name);
  }

  public static String getProperty(String name, String defaultValue)
  {
    return System.getProperty(name, defaultValue);
  }

  // ---- command ids ----

  public static synchronized int findOrCreateCmdID(String name)
  {
    Integer id = _cmdIds.get(name);
    if (id == null)
    {
      // Example: the first unknown name gets 1000 and the next gets 1001. Asking again for the
      // first name returns 1000 without using up an id.
      id = _nextCmdId++;
      _cmdIds.put(name, id);
      _cmdNames.put(id, name);
    }
    return id;
  }

  /** The id registered for a command name, or -1. */
  public static synchronized int findCmdID(String name)
  {
    Integer id = _cmdIds.get(name);
    // Unlike findOrCreateCmdID, this never registers the name.
    return id != null ? id : -1;
  }

  /** Names a fixed command id (below 1000), as the product manifest does for its commands. */
  public static synchronized void setCmdName(int id, String name)
  {
    _cmdIds.put(name, id);
    // Both maps are overwritten, so an existing entry for this name or this id is replaced.
    _cmdNames.put(id, name);
  }

  public static synchronized String findCmdName(int id)
  {
    // Null for an id that was never registered.
    return _cmdNames.get(id);
  }

  // ---- services ----

  public static synchronized IdeSettings getSettings()
  {
    if (_settings == null)
    {
      _settings = new IdeSettings();
      // Load runs before init, and both finish before any caller sees the instance because the
      // method holds the class lock.
      _settings.load();
      _settings.init();
    }
    return _settings;
  }

  public static EnvironOptions getEnvironOptions()
  {
    return EnvironOptions.getInstance();
  }

  public static synchronized Controller getIdeController()
  {
    if (_ideController == null)
      _ideController = new IdeController();
    return _ideController;
  }

  public static Menubar getMenubar()
  {
    return Menubar.getMenubar();
  }

  private static StatusBar _detachedStatusBar;

  /** The main window's status bar; without a main window, one that nobody sees. */
  public static synchronized StatusBar getStatusBar()
  {
    if (_mainWindow != null)
      return _mainWindow.getStatusBar();
    if (_detachedStatusBar == null)
      _detachedStatusBar = new StatusBar();
    // Created once, so any status text set before a main window exists goes to the same unseen
    // bar.
    return _detachedStatusBar;
  }

  public static synchronized KeyStrokeContextRegistry getKeyStrokeContextRegistry()
  {
    if (_keyStrokeContextRegistry == null)
      _keyStrokeContextRegistry = new KeyStrokeContextRegistry();
    return _keyStrokeContextRegistry;
  }

  public static synchronized DTCache getDTCache()
  {
    if (_dtCache == null)
      _dtCache = new DTCache();
    return _dtCache;
  }

  public static synchronized WaitCursor getWaitCursor()
  {
    if (_waitCursor == null)
      _waitCursor = new WaitCursor();
    return _waitCursor;
  }

  public static synchronized InputMap getIdeInputMap()
  {
    if (_inputMap == null)
      _inputMap = new InputMap();
    return _inputMap;
  }

  public static synchronized ActionMap getIdeActionMap()
  {
    if (_actionMap == null)
      _actionMap = new ActionMap();
    return _actionMap;
  }

  public static Layout getIdeProperties()
  {
    // Null while no main window is set.
    return _mainWindow != null ? _mainWindow.getIdeProperties() : null;
  }

  public static NavigatorWindow getLastActiveNavigator()
  {
    return _lastActiveNavigator;
  }

  // ---- the document model roots ----

  /** The root folder of the program's nodes; its child is the Workspaces list. */
  public static synchronized DefaultFolder getSystem()
  {
    if (_system == null)
    {
      _system = new DefaultFolder();
      // Creating the root also loads the Workspaces list, so the first call reads workspaces.xml
      // from the system directory.
      _system.add(getWorkspaces());
    }
    return _system;
  }

  public static synchronized Workspaces getWorkspaces()
  {
    if (_workspaces == null)
      _workspaces = NodeFactory.findOrCreateOrFail(Workspaces.class, URLFactory.newFileURL(new File(getSystemDirectory(), "workspaces.xml")));
    return _workspaces;
  }

  public static Workspace getActiveWorkspace()
  {
    return getWorkspaces().getActiveWorkspace();
  }

  public static void setActiveWorkspace(Workspace workspace)
  {
    // Delegates to the Workspaces list, so the first call may load workspaces.xml.
    getWorkspaces().setActiveWorkspace(workspace);
  }

  public static Project getActiveProject()
  {
    Workspace workspace = getActiveWorkspace();
    // Null when no workspace is active.
    return workspace != null ? workspace.getActiveProject() : null;
  }

  public static void setActiveProject(Project project)
  {
    Workspace workspace = getActiveWorkspace();
    // With no active workspace, the call does nothing.
    if (workspace != null)
      workspace.setActiveProject(project);
  }

  public static java.net.URL getDefaultProjectURL()
  {
    return URLFactory.newFileURL(new File(getSystemDirectory(), "default.jpr"));
  }

  /** The project used where no project is active: default.jpr in the system directory. */
  public static synchronized Project getDefaultProject()
  {
    if (_defaultProject == null)
    {
      try
      {
        _defaultProject = (Project) NodeFactory.findOrCreate(Project.class, getDefaultProjectURL());
      }
      catch (Exception e)
      {
        // Any failure is rethrown unchecked and the field stays null, so a later call tries again.
        throw new IllegalStateException(e);
      }
    }
    return _defaultProject;
  }

  // ---- life-cycle listeners ----

  public static void addIdeListener(IdeListener listener)
  {
    synchronized (_listeners)
    {
      _listeners.add(listener);
    }
  }

  public static void removeIdeListener(IdeListener listener)
  {
    synchronized (_listeners)
    {
      _listeners.remove(listener);
    }
  }

  static void fireAddinsLoaded()
  {
    for (IdeListener l : listeners())
      l.addinsLoaded(new IdeEvent(Ide.class));
  }

  static void fireMainWindowOpened()
  {
    for (IdeListener l : listeners())
      l.mainWindowOpened(new IdeEvent(Ide.class));
  }

  static void fireMainWindowClosing()
  {
    for (IdeListener l : listeners())
      l.mainWindowClosing(new IdeEvent(Ide.class));
  }

  private static IdeListener[] listeners()
  {
    synchronized (_listeners)
    {
      // Events are fired over this snapshot, so a listener may add or remove listeners while an
      // event is being delivered.
      return _listeners.toArray(new IdeListener[_listeners.size()]);
    }
  }

  // ---- quitting ----

  public static void quit()
  {
    quit(null, null);
  }

  /**
   * Runs the exit command. When it is not vetoed, the main window is closed and, when the
   * program was started by the launcher's main, the JVM exits.
   */
  public static boolean quit(IdeAction action, Context context)
  {
    // Set before the exit command runs so that code reached from it can tell the program is
    // quitting.
    _quitting = true;
    try
    {
      ExitCommand cmd = new ExitCommand();
      cmd.setContext(context != null ? context : Context.newIdeContext());
      // A non-zero result from the command counts as a veto, and the method returns false with
      // nothing closed.
      if (CommandProcessor.getInstance().invoke(cmd) != 0)
        return false;
      // Listeners hear of the closing while the main window still exists. The running flag is then
      // cleared before the window is disposed.
      fireMainWindowClosing();
      _running = false;
      if (_mainWindow != null)
        _mainWindow.dispose();
      if (IdeCore.isExitOnQuit())
        System.exit(0);
      // Reached only when exit on quit was not requested, since System.exit does not return.
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    finally
    {
      // After a veto or an exception, _running is still true, so the quitting flag is cleared.
      // After a completed quit it stays set.
      if (_running)
        _quitting = false;
    }
  }

  /** A restart needs the launcher to run again, which this program does not do. */
  public static boolean canRestart()
  {
    return false;
  }

  public static void restart()
  {
    // Always throws, in line with canRestart returning false.
    throw new UnsupportedOperationException("restart");
  }
}
