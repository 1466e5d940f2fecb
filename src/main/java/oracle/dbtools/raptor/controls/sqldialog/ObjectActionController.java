/*
 * Keeps one static list of object action listeners shared by all callers, and passes each reload
 * or removal event to every registered listener in the order they were added. The copy-on-write
 * list lets listeners be added or removed, even from inside a callback, while a fire loop goes on
 * over the snapshot it started with.
 */
package oracle.dbtools.raptor.controls.sqldialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.dbtools.raptor.utils.DBObject;

/**
 * Tells the object action listeners what the object actions did.
 */
public class ObjectActionController {
	private static final List<IObjectActionListener> LISTENERS = new CopyOnWriteArrayList<IObjectActionListener>();

	public static void addListener(IObjectActionListener listener) {
		LISTENERS.add(listener);
	}

	public static void removeListener(IObjectActionListener listener) {
		LISTENERS.remove(listener);
	}

	public static void fireReload(String connectionName, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbObject) {
		for (IObjectActionListener l : LISTENERS) {
			l.reload(connectionName, action, params, output, dbObject);
		}
	}

	public static void fireRemovedFromParent(String connectionName, ObjectAction action, Map<String, Object> params, List<String> output,
			DBObject dbObject) {
		for (IObjectActionListener l : LISTENERS) {
			l.removedFromParent(connectionName, action, params, output, dbObject);
		}
	}
}
