package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controls.ToggleAction;
import oracle.ide.resource.ArbBundle;
import oracle.ide.view.View;

/**
 * The action of one command id. There is one global IdeAction per id (find/get); a local action
 * (newLocalAction) is bound to a view. update and handleEvent go down the controller chain: the
 * view's controller, the controller providers around the view, the controllers added to the
 * action (latest first; for a local action then those of the global one), then the IDE
 * controller. The first controller that returns true has handled the call.
 */
public class IdeAction extends ToggleAction
{
  /** Action value keys. */
  public static final String CATEGORY = "Category";
  public static final String USER_DATA = "UserData";

  private static final Map<Integer, IdeAction> _actions = new ConcurrentHashMap<Integer, IdeAction>();
  /** The commands of the IDE's own ids that IdeController runs by class name. */
  private static final Map<Integer, String> _commands = new HashMap<Integer, String>();
  static
  {
    _commands.put(11, "oracle.ide.cmd.SaveCommand");
    _commands.put(13, "oracle.ide.cmd.SaveAllCommand");
    _commands.put(48, "oracle.ide.cmd.CloseNodeCommand");
    // The command processor updates the undo and redo actions when it starts, and the IDE
    // controller asks it for their state: it must start before those actions exist.
    CommandProcessor.getInstance();
  }
  private static boolean _handlerInProgress;

  private final int _cmdId;
  private String _cmdClass;
  private final View _view;
  private boolean _local;
  private final List<Controller> _controllers = new CopyOnWriteArrayList<Controller>();

  protected IdeAction(int cmdId, String cmdClass, View view)
  {
    _cmdId = cmdId;
    _cmdClass = cmdClass;
    _view = view;
  }

  // ---- registry ----

  /** The action of the id, or null when none was made yet. */
  public static IdeAction find(int cmdId)
  {
    return _actions.get(cmdId);
  }

  /** The action of a command name (see Ide.findOrCreateCmdID), or null. */
  public static IdeAction find(String cmdName)
  {
    int cmdId = Ide.findCmdID(cmdName);
    return cmdId != -1 ? find(cmdId) : null;
  }

  /** The action of the id; a bare one is made for an id that has none yet. */
  public static IdeAction get(int cmdId)
  {
    IdeAction action = _actions.get(cmdId);
    if (action == null)
    {
      synchronized (_actions)
      {
        action = _actions.get(cmdId);
        if (action == null)
        {
          action = new IdeAction(cmdId, _commands.get(cmdId), null);
          _actions.put(cmdId, action);
        }
      }
    }
    return action;
  }

  public static IdeAction get(int cmdId, String cmdClass, String name, String category,
                              Integer mnemonic, Icon icon, Object data, boolean enabled)
  {
    return get(cmdId, cmdClass, name, category, mnemonic, icon, data, null, enabled);
  }

  public static IdeAction get(int cmdId, String cmdClass, String name, String category,
                              Integer mnemonic, Icon icon, Object data, String shortDescription,
                              boolean enabled)
  {
    IdeAction action = get(cmdId);
    synchronized (action)
    {
      // The first caller that supplies a value sets it; later calls keep it.
      if (action._cmdClass == null)
        action._cmdClass = cmdClass;
      putIfAbsent(action, NAME, name);
      putIfAbsent(action, CATEGORY, category);
      putIfAbsent(action, MNEMONIC_KEY, mnemonic);
      putIfAbsent(action, SMALL_ICON, icon);
      putIfAbsent(action, USER_DATA, data);
      putIfAbsent(action, SHORT_DESCRIPTION, shortDescription);
    }
    action.setEnabled(enabled);
    return action;
  }

  /** The same, with the icon given as a key of a string table. */
  public static IdeAction get(int cmdId, String cmdClass, String name, String category,
                              int mnemonic, ArbBundle iconBundle, Integer iconKey, Object data,
                              boolean enabled)
  {
    Icon icon = iconKey != null ? iconBundle.icon(iconKey) : null;
    return get(cmdId, cmdClass, name, category, Integer.valueOf(mnemonic), icon, data, null, enabled);
  }

  /**
   * An action of the id bound to a view: it carries the global action's values, and its calls
   * go to the view's controller first, with the view's context.
   */
  public static IdeAction newLocalAction(int cmdId, View view)
  {
    IdeAction global = get(cmdId);
    IdeAction local = new IdeAction(cmdId, global._cmdClass, view);
    local._local = true;
    Object[] keys = global.getKeys();
    for (Object key : keys != null ? keys : new Object[0])
    {
      local.putValue((String) key, global.getValue((String) key));
    }
    local.setEnabled(global.isEnabled());
    return local;
  }

  /** A local copy of this action bound to the view (see the static form). */
  public IdeAction newLocalAction(View view)
  {
    return newLocalAction(_cmdId, view);
  }

  private static void putIfAbsent(IdeAction action, String key, Object value)
  {
    if (value != null && action.getValue(key) == null)
      action.putValue(key, value);
  }

  // ---- handler nesting ----

  /**
   * Called before a handler runs; returns whether another handler was already running. Pass the
   * result to handlerFinished.
   */
  public static synchronized boolean handlerStarting()
  {
    boolean inProgress = _handlerInProgress;
    _handlerInProgress = true;
    return inProgress;
  }

  /** The outermost handler's end brings the visible actions up to date. */
  public static void handlerFinished(boolean inProgress, int updateReason)
  {
    if (!inProgress)
    {
      synchronized (IdeAction.class)
      {
        _handlerInProgress = false;
      }
      IdeMainWindow.updateVisibleActions(updateReason);
    }
  }

  // ---- the action ----

  public int getCommandId()
  {
    return _cmdId;
  }

  /** The class name of the Command this action runs, or null. */
  public String getCommand()
  {
    return _cmdClass;
  }

  /** Whether this action was made by newLocalAction. */
  public boolean isLocalAction()
  {
    return _local;
  }

  public void addController(Controller controller)
  {
    if (controller != null && !_controllers.contains(controller))
      _controllers.add(0, controller);
  }

  public void removeController(Controller controller)
  {
    _controllers.remove(controller);
  }

  public void actionPerformed(ActionEvent e)
  {
    Context context = null;
    if (e != null && e.getSource() instanceof JMenuItem)
    {
      // An item of a context menu runs on the context the menu was shown for, once.
      context = ContextMenu.getContext((JMenuItem) e.getSource(), e);
      ContextMenu.clearContext((JMenuItem) e.getSource());
    }
    if (context == null)
    {
      context = newContext(e);
    }
    performAction(context);
  }

  /** Runs the action on the context of the active (or its own) view. */
  public void performAction()
  {
    performAction(newContext(null));
  }

  public void performAction(Context context)
  {
    boolean inProgress = handlerStarting();
    try
    {
      for (Controller controller : getControllers(context))
      {
        if (controller.handleEvent(this, context))
          break;
      }
    }
    finally
    {
      handlerFinished(inProgress, Controller.UPDATE_FROM_ACTION_PERFORMED);
    }
  }

  /** Brings the enabled state (and label, state) up to date for the context. */
  public void updateAction(Context context)
  {
    if (context == null)
      context = newContext(null);
    for (Controller controller : getControllers(context))
    {
      if (controller.update(this, context))
        break;
    }
  }

  public void updateAction()
  {
    updateAction(null);
  }

  private Context newContext(ActionEvent e)
  {
    View view = _view != null ? _view : activeView();
    return view != null ? view.getContext(e) : Context.newIdeContext((View) null, e);
  }

  private static View activeView()
  {
    IdeMainWindow mainWindow = Ide.getMainWindow();
    return mainWindow != null ? mainWindow.getLastActiveView() : null;
  }

  private List<Controller> getControllers(Context context)
  {
    List<Controller> chain = new ArrayList<Controller>();
    View view = _view != null ? _view : context != null ? context.getView() : null;
    if (view == null && _view == null)
      view = activeView();
    Controller viewController = view != null ? view.getController() : null;
    if (viewController != null)
      chain.add(viewController);
    IdeMainWindow mainWindow = Ide.getMainWindow();
    if (view != null && mainWindow != null)
    {
      for (ControllerProvider provider : mainWindow.getControllerProviders(view))
      {
        Controller controller = provider.getController();
        if (controller != null && !chain.contains(controller))
          chain.add(controller);
      }
    }
    List<Controller> added = new ArrayList<Controller>(_controllers);
    if (_local)
      added.addAll(get(_cmdId)._controllers);
    for (Controller controller : added)
    {
      if (!chain.contains(controller))
        chain.add(controller);
    }
    Controller ideController = Ide.getIdeController();
    if (ideController != null && !chain.contains(ideController))
      chain.add(ideController);
    return chain;
  }
}
