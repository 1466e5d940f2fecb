/*
 * Menu action that opens a TTDialog for adding time-based aging, handing the panel an object kind
 * that also fills the placeholder in two of the dialog's messages.
 */
package oracle.dbtools.raptor.timesten.dialogs.table;

import java.text.MessageFormat;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.timesten.dialogs.TTDialog;
import oracle.dbtools.raptor.utils.DBObject;

public final class AddAgingTB extends AbstractMenuAction {
  private String action = "table";

  public void launch() {
    DBObject dbObj = getDBObject();
    new TTDialog(dbObj, new AddAgingTBPanel(dbObj, action), Messages.getString("AddAgingTB.addTimeBased"),  //$NON-NLS-1$
        MessageFormat.format(Messages.getString("AddAgingTB.addTimeBasedagingToA"), new Object[] { action }),  //$NON-NLS-1$
        MessageFormat.format(Messages.getString("AddAgingTB.timeBasedagingOn"), new Object[] { action })); //$NON-NLS-1$
  }

  public final void setArgs(String args) {
    if (args != null) {
      // A null argument keeps the "table" default, so the panel and messages always get a value.
      action = args;
    }
  }
}
