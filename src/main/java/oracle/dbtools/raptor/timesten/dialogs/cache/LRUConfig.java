/*
 * Menu action that opens a TTDialog around an LRUConfigPanel for the selected object, with fixed
 * titles for changing the usage-based threshold.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.timesten.dialogs.TTDialog;
import oracle.dbtools.raptor.utils.DBObject;

public final class LRUConfig extends AbstractMenuAction {
  String parm = ""; //$NON-NLS-1$

  public void launch() {
    DBObject dbObj = getDBObject();
    new TTDialog(dbObj, new LRUConfigPanel(dbObj, parm), Messages.getString("LRUConfig.changingTheUsageBasedThreshold"), Messages.getString("LRUConfig.changeTheUsageBasedThreshold"), Messages.getString("LRUConfig.theUsageBasedThresholdsHaveBeenChanged")); //$NON-NLS-1$
  }

  /**
   * Stores the menu argument that launch hands unchanged to the panel; until this is called it is
   * empty.
   */
  public final void setArgs(String args) {
    parm = args;
  }
}
