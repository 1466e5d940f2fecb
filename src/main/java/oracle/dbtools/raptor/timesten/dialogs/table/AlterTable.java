/*
 * Menu action that opens a TTDialog with an AlterTablePanel for adding a column to the selected
 * table, with fixed titles and completion message.
 */
package oracle.dbtools.raptor.timesten.dialogs.table;

import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.timesten.dialogs.TTDialog;
import oracle.dbtools.raptor.utils.DBObject;

public final class AlterTable extends AbstractMenuAction {
  public void launch() {
    DBObject dbObj = getDBObject();
    new TTDialog(dbObj, new AlterTablePanel(dbObj, null), Messages
        .getString("AlterTable.addColumn"), Messages.getString("AlterTable.addAColumnToTheSelectedTable"), Messages
        .getString("AlterTable.columnHasBeenAddedToTable")); //$NON-NLS-1$
  }

  /**
   * Ignores its argument; the panel receives null as its second parameter in every case.
   */
  public final void setArgs(final String parm) {
    // not needed
  }
}
