package oracle.dbtools.raptor.insight;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.dbtools.raptor.utils.Connections;

/**
 * The synonyms a connection's user sees (its own and PUBLIC ones), by name, as "OWNER.TABLE" of
 * their targets; read once per connection name.
 */
public class SynonymsCache {
	static Map<String, SynonymsCache> synonymsAtConnection = Collections.synchronizedMap(new HashMap<String, SynonymsCache>());

	private final Map<String, String> _targets = new HashMap<String, String>();

	/**
	 * Reads the synonyms under the connection's lock (see Connections.lock); the cache is kept only
	 * when the whole read succeeds.
	 */
	public static synchronized SynonymsCache fillIn(String connectionName) {
		SynonymsCache ret = synonymsAtConnection.get(connectionName);
		if (ret != null) {
			return ret;
		}
		try {
			Connection conn = InsightableOracleDatabase.getConnection(connectionName, false);
			if (!Connections.getInstance().lock(conn)) {
				return null;
			}
			try {
				PreparedStatement stmt = conn.prepareStatement("select synonym_name, table_owner, table_name from all_synonyms where owner in (user, 'PUBLIC') order by case when owner = 'PUBLIC' then 0 else 1 end"); //$NON-NLS-1$
				try {
					ResultSet rs = stmt.executeQuery();
					ret = new SynonymsCache();
					while (rs.next()) {
						ret._targets.put(rs.getString(1), rs.getString(2) + "." + rs.getString(3)); //$NON-NLS-1$
					}
				} finally {
					stmt.close();
				}
				synonymsAtConnection.put(connectionName, ret);
			} finally {
				Connections.getInstance().unlock(conn);
			}
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}

	/**
	 * The "OWNER.TABLE" a synonym names, or null when the name is no synonym.
	 */
	public String getTable(String synonym) {
		return _targets.get(synonym);
	}
}
