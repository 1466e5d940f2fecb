/*
 * Menu action that opens a TTDialog around a RepAgentPanel for the selected object, passing the
 * argument stored by setArgs.
 */
package oracle.dbtools.raptor.timesten.dialogs.replication;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.timesten.dialogs.TTDialog;
import oracle.dbtools.raptor.utils.DBObject;

public final class RepAgent  extends AbstractMenuAction
{
  /**
   * Null until setArgs runs; launch passes whatever it holds to the panel.
   */
  String parm;

  public void launch()
  {
    DBObject dbObj = getDBObject();
    new TTDialog(dbObj, 
        new RepAgentPanel(dbObj, parm), 
        Messages.getString("RepAgent.startStopTheReplicationAgent"), 
        Messages.getString("RepAgent.startOrStopTheReplicationAgent"), 
        "#0#."  //$NON-NLS-1$
    );
  }

  public final void setArgs(String args)
  {
    parm = args;
  }
}
