package oracle.dbtools.raptor.dialogs.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

/**
 * The actions of database objects' menus, defined in XML by the packages that register
 * themselves (e.g. a migration plugin's). Its IDE action drops the menu down from an editor's
 * toolbar.
 */
public class XMLBasedObjectAction {
	private static final XMLBasedObjectAction INSTANCE = new XMLBasedObjectAction();
	private static final List<String> PACKAGES = new ArrayList<String>();

	public static XMLBasedObjectAction getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers a package of action definitions.
	 */
	public static synchronized void registerPackage(String packageName) {
		if (!PACKAGES.contains(packageName)) {
			PACKAGES.add(packageName);
		}
	}

	public IdeAction getIdeAction() {
		return IdeAction.get(Ide.findOrCreateCmdID("XMLBasedObjectAction")); //$NON-NLS-1$
	}

	/**
	 * The menu of the actions for the object's type; no package here defines any, so it is empty.
	 */
	public JPopupMenu getMenu(DBObject dbObject) {
		return new JPopupMenu();
	}
}
