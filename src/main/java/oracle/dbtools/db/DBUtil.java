package oracle.dbtools.db;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.DBException;
import oracle.javatools.util.Version;

/**
 * Runs SQL on one connection. Values are bound by position from a list, or by name from a map for
 * the ":NAME" placeholders of the text. A failing statement is logged and gives null (false, -1);
 * after setRaiseError(true) it is thrown as an IllegalStateException instead.
 */
public class DBUtil {
	/** Binds SQL NULL where a map value of null would mean "not given". */
	public static final Object NULL_VALUE = new Object();

	// a quoted string or name, a comment, or a ":NAME" placeholder
	private static final Pattern TOKENS = Pattern.compile("'[^']*'|\"[^\"]*\"|--[^\\n]*|/\\*.*?\\*/|(?<![:\\w])(:[A-Za-z_][\\w$#]*)", Pattern.DOTALL); //$NON-NLS-1$
	private static final Pattern ERROR_POSITION = Pattern.compile("\\[\\*\\]"); //$NON-NLS-1$

	private final Connection _conn;
	private final String _connName;
	private boolean _raiseError = false;

	private DBUtil(Connection conn, String connName) {
		_conn = conn;
		_connName = connName;
	}

	public static DBUtil getInstance(Connection conn) {
		return new DBUtil(conn, null);
	}

	/**
	 * For the named connection, opened when first used.
	 */
	public static DBUtil getInstance(String connName) {
		return new DBUtil(null, connName);
	}

	private Connection getConnection() throws SQLException {
		if (_conn != null) {
			return _conn;
		}
		try {
			return Connections.getInstance().getConnection(_connName);
		} catch (DBException e) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	public void setRaiseError(boolean raiseError) {
		_raiseError = raiseError;
	}

	private void failed(SQLException e, String sql) {
		if (_raiseError) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		Logger.getLogger(getClass().getName()).log(Level.FINE, e.getMessage() + ": " + sql, e); //$NON-NLS-1$
	}

	/**
	 * The text with each ":NAME" placeholder outside quotes and comments made "?".
	 */
	private static String positional(String sql) {
		Matcher m = TOKENS.matcher(sql);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(b, Matcher.quoteReplacement(m.group(1) != null ? "?" : m.group())); //$NON-NLS-1$
		}
		m.appendTail(b);
		return b.toString();
	}

	/**
	 * The placeholder names of the text in order, without the colon.
	 */
	public static List<String> bindNames(String sql) {
		List<String> names = new ArrayList<String>();
		Matcher m = TOKENS.matcher(sql);
		while (m.find()) {
			if (m.group(1) != null) {
				names.add(m.group(1).substring(1));
			}
		}
		return names;
	}

	private static void bindValue(PreparedStatement ps, int index, Object value) throws SQLException {
		if (value == null || value == NULL_VALUE) {
			ps.setNull(index, Types.VARCHAR);
		} else if (value instanceof Clob) {
			ps.setClob(index, (Clob) value);
		} else {
			ps.setObject(index, value);
		}
	}

	public static void bind(PreparedStatement ps, List<?> binds) throws SQLException {
		if (binds != null) {
			for (int i = 0; i < binds.size(); i++) {
				bindValue(ps, i + 1, binds.get(i));
			}
		}
	}

	/**
	 * Binds the map's values to the ":NAME" placeholders of sql, the text ps was prepared from.
	 * Names match exactly or else ignoring case; a name with no value binds NULL.
	 */
	public static void bind(String sql, PreparedStatement ps, Map<String, ?> binds) throws SQLException {
		List<String> names = bindNames(sql);
		for (int i = 0; i < names.size(); i++) {
			bindValue(ps, i + 1, lookup(binds, names.get(i)));
		}
	}

	private static Object lookup(Map<String, ?> binds, String name) {
		if (binds == null) {
			return null;
		}
		if (binds.containsKey(name)) {
			return binds.get(name);
		}
		for (Map.Entry<String, ?> e : binds.entrySet()) {
			if (e.getKey().equalsIgnoreCase(name)) {
				return e.getValue();
			}
		}
		return null;
	}

	/**
	 * Prepares sql with its ":NAME" placeholders bound from the map.
	 */
	public PreparedStatement prepareExecute(String sql, Map<String, ?> binds) throws SQLException {
		PreparedStatement ps = getConnection().prepareStatement(positional(sql));
		try {
			bind(sql, ps, binds);
		} catch (SQLException e) {
			ps.close();
			throw e;
		}
		return ps;
	}

	private PreparedStatement prepare(String sql, List<?> binds) throws SQLException {
		PreparedStatement ps = getConnection().prepareStatement(positional(sql));
		try {
			bind(ps, binds);
		} catch (SQLException e) {
			ps.close();
			throw e;
		}
		return ps;
	}

	public ResultSetWrapper executeQuery(String sql, List<?> binds) {
		try {
			PreparedStatement ps = prepare(sql, binds);
			try {
				return new ResultSetWrapper(ps, ps.executeQuery());
			} catch (SQLException e) {
				ps.close();
				throw e;
			}
		} catch (SQLException e) {
			failed(e, sql);
			return null;
		}
	}

	public ResultSetWrapper executeQuery(String sql, Map<String, ?> binds) {
		try {
			PreparedStatement ps = prepareExecute(sql, binds);
			try {
				return new ResultSetWrapper(ps, ps.executeQuery());
			} catch (SQLException e) {
				ps.close();
				throw e;
			}
		} catch (SQLException e) {
			failed(e, sql);
			return null;
		}
	}

	public ResultSetWrapper executeOracleQuery(String sql, Map<String, ?> binds) {
		return executeQuery(sql, binds);
	}

	private String firstColumn(ResultSetWrapper rsw) {
		if (rsw == null) {
			return null;
		}
		try {
			ResultSet rs = rsw.getResultSet();
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			failed(e, null);
			return null;
		} finally {
			rsw.close();
		}
	}

	/**
	 * The first column of the first row as text, or null.
	 */
	public String executeReturnOneCol(String sql, List<?> binds) {
		return firstColumn(executeQuery(sql, binds));
	}

	public String executeReturnOneCol(String sql, Map<String, ?> binds) {
		return firstColumn(executeQuery(sql, binds));
	}

	public String executeOracleReturnOneCol(String sql, Map<String, ?> binds) {
		return firstColumn(executeQuery(sql, binds));
	}

	/**
	 * Runs the statement; true when it ran.
	 */
	public boolean execute(String sql, List<?> binds) {
		try {
			PreparedStatement ps = prepare(sql, binds);
			try {
				ps.execute();
				return true;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			failed(e, sql);
			return false;
		}
	}

	/**
	 * Runs the statement with named binds; the update count, or -1 when it failed.
	 */
	public int executeUpdate(String sql, Map<String, ?> binds) {
		try {
			PreparedStatement ps = prepareExecute(sql, binds);
			try {
				return ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			failed(e, sql);
			return -1;
		}
	}

	/**
	 * The offset in sql where the database reports its last error, or -1. The statement is parsed
	 * again to get the error.
	 */
	public int getErrorOffset(String sql) {
		try {
			getConnection().prepareStatement(positional(sql)).close();
		} catch (SQLException e) {
			String message = e.getMessage();
			Matcher m = ERROR_POSITION.matcher(message == null ? "" : message); //$NON-NLS-1$
			int quote = message == null ? -1 : message.indexOf('"');
			if (m.find() && quote >= 0 && quote < m.start()) {
				return m.start() - quote - 1;
			}
		}
		return -1;
	}

	/**
	 * The name as written in SQL: quoted unless it is a plain upper-case identifier.
	 */
	public String addDbQuotes(String name) {
		return addDoubleQuote(name);
	}

	/**
	 * A name that is already in double quotes is left as it is, whatever keepQuoted says.
	 */
	public String addDbQuotes(String name, boolean keepQuoted) {
		return addDoubleQuote(name);
	}

	/**
	 * The name in double quotes unless it is a plain upper-case identifier or already quoted.
	 */
	public static String addDoubleQuote(String name) {
		if (name == null || name.matches("[A-Z][A-Z0-9_$#]*|\".*\"")) { //$NON-NLS-1$
			return name;
		}
		return "\"" + name.replace("\"", "\"\"") + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * The database version as the JDBC driver reports it (its leading numbers).
	 */
	public static Version getDbVersion(Connection conn) {
		try {
			Matcher m = Pattern.compile("\\d+(\\.\\d+)*").matcher(conn.getMetaData().getDatabaseProductVersion()); //$NON-NLS-1$
			return new Version(m.find() ? m.group() : "0"); //$NON-NLS-1$
		} catch (SQLException e) {
			return new Version("0"); //$NON-NLS-1$
		}
	}
}
