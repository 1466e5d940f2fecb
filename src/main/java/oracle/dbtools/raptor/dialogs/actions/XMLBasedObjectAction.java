package oracle.dbtools.raptor.dialogs.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Element;
import oracle.ide.model.Node;

import org.w3c.dom.NodeList;

/**
 * The actions of database objects' menus, defined in XML by the packages that register
 * themselves. A package ships its definitions in the file actions.xml of its resource folder:
 * {@code <actions><action type="TABLE" connType="timesten" class="..." args="..." label="key"/></actions>}
 * (the object type; the connection's JDBC sub-protocol; an AbstractMenuAction; its arguments, if
 * any; a key of the package's Messages bundle). Its IDE action drops the menu of the context's
 * object down from the button an editor's toolbar put under "BUTTON".
 */
public class XMLBasedObjectAction implements Controller {
	private static final XMLBasedObjectAction INSTANCE = new XMLBasedObjectAction();
	private static final int CMD_ID = Ide.findOrCreateCmdID("XMLBasedObjectAction"); //$NON-NLS-1$
	private static final List<String> PACKAGES = new ArrayList<String>();
	private static final List<Definition> DEFINITIONS = new ArrayList<Definition>();

	private static class Definition {
		String type, connType, className, args, label;
	}

	public static XMLBasedObjectAction getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers a package of action definitions and reads them; a package without the file
	 * defines none.
	 */
	public static synchronized void registerPackage(String packageName) {
		if (PACKAGES.contains(packageName)) {
			return;
		}
		PACKAGES.add(packageName);
		InputStream in = XMLBasedObjectAction.class.getResourceAsStream("/" + packageName.replace('.', '/') + "/actions.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		if (in == null) {
			return;
		}
		try (InputStream stream = in) {
			NodeList actions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("action"); //$NON-NLS-1$
			for (int i = 0; i < actions.getLength(); i++) {
				org.w3c.dom.Element e = (org.w3c.dom.Element) actions.item(i);
				Definition d = new Definition();
				d.type = e.getAttribute("type"); //$NON-NLS-1$
				d.connType = e.getAttribute("connType"); //$NON-NLS-1$
				d.className = e.getAttribute("class"); //$NON-NLS-1$
				d.args = e.hasAttribute("args") ? e.getAttribute("args") : null; //$NON-NLS-1$ //$NON-NLS-2$
				d.label = label(packageName, e.getAttribute("label")); //$NON-NLS-1$
				DEFINITIONS.add(d);
			}
		} catch (Exception e) {
			Logger.getLogger(XMLBasedObjectAction.class.getName()).log(Level.WARNING, packageName, e);
		}
	}

	private static String label(String packageName, String key) {
		try {
			return ResourceBundle.getBundle(packageName + ".Messages").getString(key); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public IdeAction getIdeAction() {
		IdeAction action = IdeAction.get(CMD_ID);
		action.addController(this);
		return action;
	}

	/**
	 * The menu of the actions defined for the object's type and connection type.
	 */
	public JPopupMenu getMenu(DBObject dbObject) {
		return getMenu(dbObject, null);
	}

	/**
	 * Each item makes its action with the context, the object and the definition's arguments, and
	 * launches it when chosen; it is disabled where the action says so.
	 */
	private JPopupMenu getMenu(DBObject dbObject, Context context) {
		JPopupMenu menu = new JPopupMenu();
		Properties info = Connections.getInstance().getConnectionInfo(dbObject.getConnectionName());
		String url = info != null ? info.getProperty("url", "") : ""; //$NON-NLS-1$ //$NON-NLS-2$
		for (Definition d : definitions()) {
			if (!d.type.equals(dbObject.getObjectType()) || !url.startsWith("jdbc:" + d.connType + ":")) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			try {
				final AbstractMenuAction action = (AbstractMenuAction) Class.forName(d.className).newInstance();
				action.setContext(context);
				action.setDBObject(dbObject);
				if (d.args != null) {
					action.setArgs(d.args);
				}
				menu.add(new AbstractAction(d.label) {
					public void actionPerformed(ActionEvent e) {
						action.launch();
					}
				}).setEnabled(action.isEnabled(context));
			} catch (ReflectiveOperationException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, d.className, e);
			}
		}
		return menu;
	}

	private static synchronized List<Definition> definitions() {
		return new ArrayList<Definition>(DEFINITIONS);
	}

	/** Drops the menu of the selected object down from the action's button. */
	public boolean handleEvent(IdeAction action, Context context) {
		if (action.getCommandId() != CMD_ID || !(action.getValue("BUTTON") instanceof Component)) { //$NON-NLS-1$
			return false;
		}
		Element[] selection = context.getSelection();
		Node node = selection != null && selection.length == 1 && selection[0] instanceof Node ? (Node) selection[0] : context.getNode();
		Component button = (Component) action.getValue("BUTTON"); //$NON-NLS-1$
		getMenu(new DBObject(node), context).show(button, 0, button.getHeight());
		return true;
	}

	public boolean update(IdeAction action, Context context) {
		return false;
	}
}
