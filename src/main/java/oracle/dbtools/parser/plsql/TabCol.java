package oracle.dbtools.parser.plsql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.DBException;

/**
 * The columns of a query, and the query written with its select list spelled out (so that columns
 * such as ROWID can be put in front of them).
 */
public class TabCol {
	private final String _connectionName;
	private String _sql;

	public TabCol(String connectionName) {
		_connectionName = connectionName;
	}

	/**
	 * The names of the query's result columns, as the database describes them.
	 */
	public ArrayList<String> fetchColumns(String sql) throws SQLException, DBException {
		_sql = sql;
		Connection conn = Connections.getInstance().getConnection(_connectionName);
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			ResultSetMetaData md = ps.getMetaData();
			ArrayList<String> names = new ArrayList<String>();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				names.add(md.getColumnLabel(i));
			}
			return names;
		} finally {
			ps.close();
		}
	}

	public String disambiguate(List<String> names) {
		return disambiguate(names, new String[0]);
	}

	/**
	 * The last fetched query with its select list replaced by the added columns and the quoted
	 * column names. A query whose names repeat, or that has no top-level FROM, is returned as it
	 * is.
	 */
	public String disambiguate(List<String> names, String[] added) {
		int from = topLevelFrom(_sql);
		if (from < 0 || new java.util.HashSet<String>(names).size() < names.size()) {
			return _sql;
		}
		int select = topLevel(_sql, "SELECT"); //$NON-NLS-1$
		StringBuilder b = new StringBuilder(select >= 0 && select < from ? _sql.substring(0, select) : ""); //$NON-NLS-1$
		b.append("SELECT "); //$NON-NLS-1$
		for (String a : added) {
			b.append(a).append(", "); //$NON-NLS-1$
		}
		for (int i = 0; i < names.size(); i++) {
			b.append(i > 0 ? ", " : "").append('"').append(names.get(i).replace("\"", "\"\"")).append('"'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return b.append(' ').append(_sql.substring(from)).toString();
	}

	/**
	 * The position of the first FROM outside parentheses, quotes and comments, or -1.
	 */
	private static int topLevelFrom(String sql) {
		return topLevel(sql, "FROM"); //$NON-NLS-1$
	}

	/**
	 * The position of the first given keyword outside parentheses, quotes and comments, or -1.
	 */
	private static int topLevel(String sql, String word) {
		int depth = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (sql.startsWith("--", i)) { //$NON-NLS-1$
				int end = sql.indexOf('\n', i);
				if (end < 0) {
					return -1;
				}
				i = end;
			} else if (sql.startsWith("/*", i)) { //$NON-NLS-1$
				int end = sql.indexOf("*/", i + 2); //$NON-NLS-1$
				if (end < 0) {
					return -1;
				}
				i = end + 1;
			} else if (c == '\'' || c == '"') {
				int end = sql.indexOf(c, i + 1);
				if (end < 0) {
					return -1;
				}
				i = end;
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && sql.regionMatches(true, i, word, 0, word.length())
					&& (i == 0 || !Character.isJavaIdentifierPart(sql.charAt(i - 1)))
					&& (i + word.length() == sql.length() || !Character.isJavaIdentifierPart(sql.charAt(i + word.length())))) {
				return i;
			}
		}
		return -1;
	}
}
