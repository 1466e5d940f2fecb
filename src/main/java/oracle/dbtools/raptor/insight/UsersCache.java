/*
 * Caches, per connection name, the database users read from all_users as a name-to-id map, along
 * with the id of the session's own user. fillIn is the entry point: it returns the cached instance
 * if one exists. Otherwise it takes the connection's lock (waiting up to 10 seconds), probes the
 * connection, reads every user row and stores the new instance in the shared map. The lookup
 * methods then read only the instance's own map.
 */
package oracle.dbtools.raptor.insight;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import oracle.dbtools.raptor.RaptorExtensionConstants;
import oracle.dbtools.raptor.utils.Connections;

public class UsersCache {

	/**
	 * Stays -1 until a row whose username equals the session user is read; then it holds that
	 * row's user_id.
	 */
	int schema = -1;
	private Map<String, Integer> userCodes = new HashMap<String, Integer>();
	
	/**
	 * Shared by all threads and keyed by connection name; an entry is added only after the whole
	 * user query has succeeded.
	 */
	static Map<String, UsersCache> usersAtConnection = Collections.synchronizedMap(new HashMap<String, UsersCache>());

	public static UsersCache fillIn(String connectionName) {
		UsersCache ret = usersAtConnection.get(connectionName);
		if (ret != null)
			return ret;

		long start = System.currentTimeMillis();

		PreparedStatement stmt = null;
		ResultSet rs = null;
		Connection conn;
		ReentrantLock lock = null;
		int highestCode = 0;

		try {
			conn = InsightableOracleDatabase.getConnection(connectionName, false);
			lock = Connections.getInstance().getLock(conn);
			// If the connection lock is not obtained within 10 seconds, null is returned and
			// nothing is cached.
			if (!lock.tryLock(10000, TimeUnit.MILLISECONDS)) {
				return null;
			}

			//probe the connection
			stmt = conn.prepareStatement("select 1 from sys.obj$ where 1=0");  //throws exception if the connection was lost
			stmt.executeQuery();
			stmt.close();

			stmt = conn.prepareStatement("select user_id,username, user from all_users");
			rs = stmt.executeQuery();
			ret = new UsersCache();

			while (rs.next()) {
				String name = rs.getString("username");
				int code = rs.getInt("user_id");
				if (code > highestCode)
					highestCode = code;

				String currentUser = rs.getString("user");

				// A repeated username overwrites the earlier id.
				ret.userCodes.put(name, code);
				if (ret.schema == -1 && currentUser.equals(name))
					ret.schema = code; 	              //this code corresponds to current schema
			}

			usersAtConnection.put(connectionName, ret);
		} catch (Exception e) {
			// not cached; whatever was read so far (or null) is returned
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException e) { /* ignore */ }
			}

			if (stmt != null) {
				try { stmt.close(); } catch (SQLException e) { /* ignore */ }
			}
			// The lock is released only if this thread holds it, since tryLock may have failed or
			// an exception may have been thrown before it ran.
			if (lock != null && lock.isHeldByCurrentThread()) {
				lock.unlock();
			}
			long end = System.currentTimeMillis();
			if (RaptorExtensionConstants.isStandAlone()) {
				System.out.println("UsersCache.fillIn() time = " + (end - start) + "  ret==null?: " + (ret == null));
			}
		}
		return ret;
	}

	public Integer getUserId(String userName) {
		return userCodes.get(userName);
	}

	/**
	 * Scans every entry; if no user has the id, it returns "not_found?" rather than null.
	 */
	public String getUserName(int useId) {
		for (String key : userCodes.keySet())
			if (useId == userCodes.get(key))
				return key;

		return "not_found?";
	}

	
	/**
	 * Compares lower-cased names, so the match ignores case; an empty prefix returns every name,
	 * in HashMap iteration order.
	 */
	public List<String> prefixedUsers(String uprefix) {
		List<String> ret = new LinkedList<String>();
		for (String u : userCodes.keySet()) {
			if (u.toLowerCase().startsWith(uprefix.toLowerCase())) {
				ret.add(u);
			}
		}
		
		return ret;
	}

}
