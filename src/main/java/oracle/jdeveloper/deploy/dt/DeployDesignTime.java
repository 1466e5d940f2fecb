package oracle.jdeveloper.deploy.dt;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.navigator.NavigatorWindow;
import oracle.jdevimpl.deploy.res.DtArb;

/**
 * The deployment design time of a class of deploy data (e.g. a profile class): its actions and
 * how it handles them.
 */
public abstract class DeployDesignTime
{
  private final Map<String, IdeAction> _actions = new HashMap<String, IdeAction>();

  /** The class of the deploy data this design time serves. */
  public abstract Class getDataClass();

  public abstract boolean handleEvent(IdeAction action, Context context);

  /** The action of the command; "deploy|x" commands share the label of "deploy". */
  public synchronized IdeAction findOrCreateIdeAction(String command)
  {
    IdeAction action = _actions.get(command);
    if (action == null)
    {
      action = Deployment.createIdeAction(command, DtArb.getString(16));
      _actions.put(command, action);
    }
    return action;
  }

  public boolean update(IdeAction action, Context context)
  {
    action.setEnabled(context != null && context.getElement() != null);
    return true;
  }

  public void menuWillShow(ContextMenu popup)
  {
  }

  public boolean handleDefaultAction(Context context)
  {
    return false;
  }

  public static boolean isInSupportedNavigator(ContextMenu popup)
  {
    return isInSupportedNavigator(popup.getContext());
  }

  public static boolean isInSupportedNavigator(Context context)
  {
    return context != null && context.getView() instanceof NavigatorWindow;
  }
}
