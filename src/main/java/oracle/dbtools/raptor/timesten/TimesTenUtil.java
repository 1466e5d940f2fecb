package oracle.dbtools.raptor.timesten;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Facts about the TimesTen data store of an object.
 */
public class TimesTenUtil {
	/**
	 * The release of the data store the object's connection reaches (e.g. "11.2.2.0.0"); "0" when
	 * it cannot be had.
	 */
	public static String ttVersion(DBObject dbObject) {
		Connection conn = dbObject == null ? null : dbObject.getConnection();
		if (conn != null) {
			try {
				return conn.getMetaData().getDatabaseProductVersion();
			} catch (SQLException e) {
				Logger.getLogger(TimesTenUtil.class.getName()).log(Level.WARNING, e.getMessage(), e);
			}
		}
		return "0"; //$NON-NLS-1$
	}

	/**
	 * The rows of the query about the table (its :OWNER and :NAME bound to the table's schema and
	 * name), each row's values as strings; run holding the connection's lock.
	 */
	public static List<String[]> queryTable(DBObject table, String sql) {
		List<String[]> rows = new ArrayList<String[]>();
		Connection conn = table.getConnection();
		if (Connections.getInstance().lock(conn)) {
			ResultSetWrapper rs = null;
			try {
				Map<String, Object> binds = new HashMap<String, Object>();
				binds.put("OWNER", table.getSchemaName()); //$NON-NLS-1$
				binds.put("NAME", table.getObjectName()); //$NON-NLS-1$
				rs = DBUtil.getInstance(conn).executeQuery(sql, binds);
				if (rs != null) {
					ResultSet r = rs.getResultSet();
					int columns = r.getMetaData().getColumnCount();
					while (r.next()) {
						String[] row = new String[columns];
						for (int i = 0; i < columns; i++) {
							row[i] = r.getString(i + 1);
						}
						rows.add(row);
					}
				}
			} catch (SQLException e) {
				Logger.getLogger(TimesTenUtil.class.getName()).log(Level.WARNING, e.getMessage(), e);
			} finally {
				if (rs != null) {
					rs.close();
				}
				Connections.getInstance().unlock(conn);
			}
		}
		return rows;
	}
}
