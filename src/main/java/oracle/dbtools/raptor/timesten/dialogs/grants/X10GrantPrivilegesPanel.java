package oracle.dbtools.raptor.timesten.dialogs.grants;

import oracle.dbtools.raptor.dialogs.grants.GrantPrivilegesPanel;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Grants the object privileges of TimesTen 11 on a table.
 */
public class X10GrantPrivilegesPanel extends GrantPrivilegesPanel {
  private static final String[] TT_PRIVILEGES = { "SELECT", "INSERT", "UPDATE", "DELETE", "INDEX", "REFERENCES" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  public X10GrantPrivilegesPanel(DBObject dbObject) {
    super(dbObject, false, TT_PRIVILEGES);
  }
}
