package oracle.dbtools.raptor.controls.sqldialog;

import javax.swing.Action;

/**
 * An action run on a database object (drop, rename ...), as its listeners hear of it.
 */
public class ObjectAction {
	private final Action _action;

	public ObjectAction(Action action) {
		_action = action;
	}

	public Action getAction() {
		return _action;
	}
}
