package oracle.dbtools.raptor.newscriptrunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The classes that want to hear of the statements a script runs, by kind of statement.
 */
public class CommandRegistry {
	private static final Map<SQLCommand.StmtSubType, List<Class<?>>> LISTENERS = new HashMap<SQLCommand.StmtSubType, List<Class<?>>>();

	public static synchronized void addListener(Class<?> listener, SQLCommand.StmtSubType subType) {
		List<Class<?>> list = LISTENERS.get(subType);
		if (list == null) {
			list = new ArrayList<Class<?>>();
			LISTENERS.put(subType, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}
}
