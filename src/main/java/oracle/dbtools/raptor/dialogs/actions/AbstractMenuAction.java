package oracle.dbtools.raptor.dialogs.actions;

import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Context;

/**
 * An action of a database object's menu: it is given the context it was chosen in (or the object
 * itself) and its arguments from the menu's definition, then launched.
 */
public abstract class AbstractMenuAction {
	private Context _context;
	private DBObject _dbObject;

	public abstract void launch();

	/**
	 * Takes the arguments of the menu's definition; the base action has none.
	 */
	public void setArgs(String args) {
	}

	/**
	 * Whether the action is offered in the context; the base action always is.
	 */
	public boolean isEnabled(Context context) {
		return true;
	}

	public void setContext(Context context) {
		_context = context;
	}

	public Context getContext() {
		return _context;
	}

	public void setDBObject(DBObject dbObject) {
		_dbObject = dbObject;
	}

	/**
	 * The object given, else the object of the context's node.
	 */
	public DBObject getDBObject() {
		if (_dbObject == null && _context != null && _context.getNode() != null) {
			_dbObject = new DBObject(_context.getNode());
		}
		return _dbObject;
	}
}
