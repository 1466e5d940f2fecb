package oracle.ideimpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.TitleProvider;
import oracle.ide.controller.ControllerProvider;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.ToolbarManager;
import oracle.ide.controls.FocusHierarchyEvent;
import oracle.ide.controls.StatusBar;
import oracle.ide.controls.Toolbar;
import oracle.ide.layout.Layout;
import oracle.ide.layout.Layouts;
import oracle.ide.model.NodeUtil;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.editor.EditorManagerImpl;
import oracle.ideimpl.jsr198.ToolbarManagerImpl;

/**
 * The main window: menu bar, toolbar, the dock station around the editor desktop, and the status
 * bar. It tracks the focus to tell the active view handler which view is active, and shows the
 * active view in its title.
 */
public final class MainWindowImpl extends IdeMainWindow
{
  /** What the main window asks of the active view handler. */
  public interface ControllerContextImpl
  {
    View getLastActiveView();

    List<ControllerProvider> getControllerProviders(View view);
  }

  private final ActiveViewHandlerImpl _activeViewHandler = new ActiveViewHandlerImpl();
  private final TitleProvider _titleProvider = new DefaultTitleProvider(this);
  private final JPanel _topPanel = new JPanel();
  private final StatusBar _statusBar = new StatusBar();
  private final View _mainWindowView = new MainWindowView();
  private int _maximizedWindowType;
  private Runnable _restore;

  /** The view that stands for the main window itself when no other view is active. */
  private final class MainWindowView extends View
  {
    MainWindowView()
    {
      super(MainWindowImpl.class.getName());
    }

    public Component getGUI()
    {
      return getRootPane();
    }

    public Toolbar getToolbar()
    {
      ToolbarManager manager = ToolbarManager.getToolbarManager();
      return manager instanceof ToolbarManagerImpl ? ((ToolbarManagerImpl) manager).getToolbar() : null;
    }
  }

  public MainWindowImpl()
  {
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(_topPanel, BorderLayout.CENTER);
    getContentPane().add(_statusBar.getGUI(), BorderLayout.SOUTH);
    setSize(1024, 768);
    addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          Ide.quit();
        }

        // Back in the program, files changed outside it meanwhile are found and reloaded.
        public void windowActivated(WindowEvent e)
        {
          NodeUtil.startReloading(true, false, true);
        }

        public void windowDeactivated(WindowEvent e)
        {
          NodeUtil.stopReloading();
          NodeUtil.storeAllTimestamps(getTimestampMap());
        }
      });
  }

  /**
   * Installs the menu bar, the toolbar and the dock station (which must happen before the dock
   * station initializes), and hands the active view handler to the dock station and the editors.
   */
  public void initialize()
  {
    Container menuBar = Ide.getMenubar().getGUI(true);
    if (menuBar instanceof JMenuBar)
      setJMenuBar((JMenuBar) menuBar);
    Toolbar toolbar = _mainWindowView.getToolbar();
    if (toolbar != null)
      getContentPane().add(toolbar, BorderLayout.NORTH);

    EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
    JComponent desktop = editorManager != null ? editorManager.getDesktopComponent() : new JPanel();
    DockStationImpl dockStation = DockStationImpl.getInstance();
    dockStation.install(this, _topPanel, desktop);
    dockStation.setActiveViewHandler(_activeViewHandler);
    if (editorManager != null)
      editorManager.setActiveViewHandler(_activeViewHandler);

    // The IDE's shortcuts (installed in the IDE input and action maps) work anywhere in the window.
    InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    Ide.getIdeInputMap().setParent(inputMap.getParent());
    inputMap.setParent(Ide.getIdeInputMap());
    ActionMap actionMap = getRootPane().getActionMap();
    Ide.getIdeActionMap().setParent(actionMap.getParent());
    actionMap.setParent(Ide.getIdeActionMap());
    // A shortcut brings its action up to date for the active view before the key is dispatched.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
      Object cmdId = Ide.getIdeInputMap().get(KeyStroke.getKeyStrokeForEvent(e));
      Object action = cmdId != null ? Ide.getIdeActionMap().get(cmdId) : null;
      if (action instanceof IdeAction)
        ((IdeAction) action).updateAction();
      return false;
    });

    _activeViewHandler.addDependant(getRootPane(), _mainWindowView);
    _activeViewHandler.addActiveViewListener(e -> updateTitle());
    trackFocus();
    updateTitle();
  }

  /** Tells the active view handler where the focus goes. */
  private void trackFocus()
  {
    PropertyChangeListener listener = e -> {
      Component oldOwner = (Component) e.getOldValue();
      Component newOwner = (Component) e.getNewValue();
      if (oldOwner != null)
        _activeViewHandler.focusLost(new FocusHierarchyEvent(this, oldOwner));
      if (newOwner != null)
        _activeViewHandler.focusGained(new FocusHierarchyEvent(this, newOwner));
    };
    KeyboardFocusManager.getCurrentKeyboardFocusManager()
      .addPropertyChangeListener("permanentFocusOwner", listener);
  }

  public ActiveViewHandlerImpl getActiveViewHandler()
  {
    return _activeViewHandler;
  }

  public List<ControllerProvider> getControllerProviders(View view)
  {
    return _activeViewHandler.getControllerProviders(view);
  }

  public View getIdeMainWindowView()
  {
    return _mainWindowView;
  }

  public View getLastActiveView()
  {
    View view = _activeViewHandler.getLastActiveView();
    return view != null ? view : _mainWindowView;
  }

  public void addActiveViewListener(ActiveViewListener listener)
  {
    _activeViewHandler.addActiveViewListener(listener);
  }

  public void removeActiveViewListener(ActiveViewListener listener)
  {
    _activeViewHandler.removeActiveViewListener(listener);
  }

  /** Brings the enabled state of the toolbar's actions up to date. */
  protected void updateActions(int reason)
  {
    Toolbar toolbar = _mainWindowView.getToolbar();
    if (toolbar != null)
      SwingUtilities.invokeLater(() -> View.updateToolbarActions(toolbar));
  }

  public StatusBar getStatusBar()
  {
    return _statusBar;
  }

  public void setStatusBarVisible(boolean visible)
  {
    _statusBar.getGUI().setVisible(visible);
    getContentPane().validate();
  }

  /** 0, or 2 while an editor tab group fills the editor area. */
  public int getMaximizedWindowType()
  {
    return _maximizedWindowType;
  }

  /** Set by the editor desktop when it maximizes (2, with how to restore) or restores (0). */
  public void setMaximizedWindowType(int type, Runnable restore)
  {
    _maximizedWindowType = type;
    _restore = restore;
  }

  public void restore()
  {
    Runnable restore = _restore;
    _maximizedWindowType = 0;
    _restore = null;
    if (restore != null)
      restore.run();
  }

  public void updateTitle()
  {
    setTitle(_titleProvider.getTitle(getLastActiveView()));
  }

  public Layout getIdeProperties()
  {
    Layouts layouts = Layouts.getLayouts();
    return layouts != null ? layouts.getIdeLayout() : null;
  }
}
