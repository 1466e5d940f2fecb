package oracle.dbtools.raptor.dialogs.actions;

import oracle.dbtools.raptor.dialogs.grants.GenericGrantEditor;

/**
 * The Grant action of an object's menu: grants privileges on the object.
 */
public class GrantAction extends AbstractMenuAction {
	@Override
	public void launch() {
		new GenericGrantEditor(getDBObject()).grantPrivileges();
	}
}
