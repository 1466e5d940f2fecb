package oracle.dbtools.raptor.editors;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/**
 * The controller of the database object editors; their commands are handled by the actions of
 * the objects, so this controller leaves every command to the next one.
 */
public class DBEditorController implements Controller {
	private static final DBEditorController INSTANCE = new DBEditorController();

	public static DBEditorController getInstance() {
		return INSTANCE;
	}

	public boolean handleEvent(IdeAction action, Context context) {
		return false;
	}

	public boolean update(IdeAction action, Context context) {
		return false;
	}
}
