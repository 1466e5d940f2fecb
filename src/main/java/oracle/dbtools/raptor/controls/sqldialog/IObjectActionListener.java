package oracle.dbtools.raptor.controls.sqldialog;

import java.util.List;
import java.util.Map;

import oracle.dbtools.raptor.utils.DBObject;

/**
 * Hears what an object action did to an object: the object changed (reload), its parent's list
 * changed (reloadParent, e.g. a rename), it is gone (removedFromParent), or a plain notice. The
 * output holds the action's results (e.g. the new name).
 */
public interface IObjectActionListener {
	void notify(String connectionName, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbObject);

	void reload(String connectionName, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbObject);

	void reloadParent(String connectionName, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbObject);

	void removedFromParent(String connectionName, ObjectAction action, Map<String, Object> params, List<String> output, DBObject dbObject);
}
