/*
 * Menu action that opens a TTDialog for adding usage-based aging; the kind stored by setArgs goes
 * to the panel and into the page title and completion message through MessageFormat.
 */
package oracle.dbtools.raptor.timesten.dialogs.table;

import java.text.MessageFormat;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.timesten.dialogs.TTDialog;
import oracle.dbtools.raptor.utils.DBObject;

public final class AddAgingUB extends AbstractMenuAction {
  private String action = "table";

  public void launch() {
    DBObject dbObj = getDBObject();
    new TTDialog(dbObj, new AddAgingUBPanel(dbObj, action),
        Messages.getString("AddAgingUB.addUsageBased"), //$NON-NLS-1$
        MessageFormat.format(Messages.getString("AddAgingUB.addUasageBasedAgingToA"), new Object[] { action }), 
        MessageFormat.format(Messages.getString("AddAgingUB.usageBasedAgingOn"), new Object[] { action })); //$NON-NLS-1$
  }

  public final void setArgs(String args) {
    // Null is ignored, leaving the "table" default in place for the panel and messages.
    if (args != null) {
      action = args;
    }
  }
}
