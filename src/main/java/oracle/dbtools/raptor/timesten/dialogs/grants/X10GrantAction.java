/*
 * Menu action that opens the grant privileges editor for the selected object, enabled only when
 * the TimesTen version's major number is 11 or higher.
 */
package oracle.dbtools.raptor.timesten.dialogs.grants;

import oracle.dbtools.raptor.dialogs.actions.GrantAction;
import oracle.dbtools.raptor.dialogs.grants.GenericGrantEditor;
import oracle.dbtools.raptor.timesten.TimesTenUtil;
import oracle.ide.Context;

public class X10GrantAction extends GrantAction {
  public X10GrantAction() { }

  /**
   * Launch grant object dialog.
   */
  @Override
  public void launch() {
    GenericGrantEditor panel;
    panel = new X10GrantEditor(getDBObject());
    panel.grantPrivileges();
  }
  
  @Override
  public boolean isEnabled(Context context) {
    String vers = TimesTenUtil.ttVersion(getDBObject());
    String[] parts = vers.split("\\.");
    // Example: "11.2.1" splits to ["11","2","1"] and 11 passes, while "7.0" gives 7 and fails.
    if( parts.length > 0 && Integer.parseInt(parts[0]) >= 11) {
      return true;
    }
    return false;
  }
}
