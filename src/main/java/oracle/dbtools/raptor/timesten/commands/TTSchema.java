package oracle.dbtools.raptor.timesten.commands;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;

import oracle.dbtools.db.DBUtil;

/**
 * The ttSchema utility, which prints the DDL of a data store's objects. The utility cannot be had
 * here: this stand-in connects to the data store itself and writes a table's CREATE TABLE
 * statement from the dictionary (its columns) and the JDBC metadata (its primary key).
 */
public class TTSchema {
	private static final String COLUMNS = "SELECT C.COLUMN_NAME, C.DATA_TYPE, C.DATA_LENGTH, C.DATA_PRECISION, C.DATA_SCALE, C.NULLABLE " //$NON-NLS-1$
			+ "FROM ALL_TAB_COLUMNS C, ALL_OBJECTS O WHERE O.OWNER = C.OWNER AND O.OBJECT_NAME = C.TABLE_NAME " //$NON-NLS-1$
			+ "AND O.OBJECT_TYPE = 'TABLE' AND C.OWNER = ? AND C.TABLE_NAME = ? ORDER BY C.COLUMN_ID"; //$NON-NLS-1$

	/**
	 * The DDL of the object, "" for an object that is no table. connection is "dsn;UID=user"; the
	 * password is given when the login needs it.
	 */
	public static String getDDL(String connection, String schema, String object, boolean isClient, boolean requiresPassword,
			String password) throws SQLException {
		String url = "jdbc:timesten:" + (isClient ? "client" : "direct") + ":DSN=" + connection //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ (requiresPassword && password != null ? ";PWD=" + password : ""); //$NON-NLS-1$ //$NON-NLS-2$
		Connection conn = DriverManager.getConnection(url);
		try {
			StringBuilder ddl = new StringBuilder();
			PreparedStatement ps = conn.prepareStatement(COLUMNS);
			ps.setString(1, schema);
			ps.setString(2, object);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ddl.append(ddl.length() == 0 ? "" : ",\n").append("  ").append(DBUtil.addDoubleQuote(rs.getString(1))).append(' ') //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.append(type(rs.getString(2), rs.getObject(3), rs.getObject(4), rs.getObject(5)))
						.append("N".equals(rs.getString(6)) ? " NOT NULL" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			ps.close();
			if (ddl.length() == 0) {
				return ""; //$NON-NLS-1$
			}
			Map<Integer, String> key = new TreeMap<Integer, String>();
			rs = conn.getMetaData().getPrimaryKeys(null, schema, object);
			while (rs.next()) {
				key.put(rs.getInt("KEY_SEQ"), DBUtil.addDoubleQuote(rs.getString("COLUMN_NAME"))); //$NON-NLS-1$ //$NON-NLS-2$
			}
			rs.close();
			if (!key.isEmpty()) {
				ddl.append(",\n  PRIMARY KEY (").append(String.join(", ", key.values())).append(')'); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return "CREATE TABLE " + DBUtil.addDoubleQuote(schema) + "." + DBUtil.addDoubleQuote(object) + " (\n" + ddl + "\n);\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} finally {
			conn.close();
		}
	}

	private static String type(String type, Object length, Object precision, Object scale) {
		if (type.endsWith("CHAR") || type.endsWith("CHAR2") || type.equals("RAW")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return length == null ? type : type + "(" + length + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (type.equals("NUMBER") && precision != null) { //$NON-NLS-1$
			return type + "(" + precision + (scale != null && !"0".equals(scale.toString()) ? "," + scale : "") + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		return type;
	}
}
