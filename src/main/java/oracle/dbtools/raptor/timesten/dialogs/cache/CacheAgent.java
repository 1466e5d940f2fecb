/*
 * Menu action that shows a TTDialog wrapping a CacheAgentPanel for the selected object, passing
 * along the argument stored by setArgs.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.timesten.dialogs.TTDialog;
import oracle.dbtools.raptor.utils.DBObject;

public final class CacheAgent extends AbstractMenuAction {
  String parm = "";

  public void launch() {
    DBObject dbObj = getDBObject();
    // Only an argument starting with "Start" selects the agent start/stop titles; anything else,
    // including the empty default, selects the cache admin user titles.
    boolean isStart = parm.startsWith("Start");
    String title = isStart ? Messages.getString("CacheAgent.startingStoppingTheCahceAgent") : Messages.getString("CacheAgent.settingTheCacheAdminUser"); //$NON-NLS-1$ //$NON-NLS-2$
    String pageTitle = isStart ? Messages.getString("CacheAgent.startingStoppingTheCahceAgent") : Messages.getString("CacheAgent.setTheCacheAdminUser"); //$NON-NLS-1$ //$NON-NLS-2$
    new TTDialog(dbObj, new CacheAgentPanel(dbObj, parm), title, pageTitle, "#0#."); //$NON-NLS-1$
  }

  public final void setArgs(String args) {
    parm = args;
  }
}
