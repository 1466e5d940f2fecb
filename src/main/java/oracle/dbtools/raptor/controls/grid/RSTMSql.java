package oracle.dbtools.raptor.controls.grid;

/**
 * The query of a grid with the user's row filter (a WHERE condition) applied on top of it.
 */
public class RSTMSql {
	private final String _sql;
	private String _filter;

	public RSTMSql(String sql) {
		_sql = sql;
	}

	/**
	 * The filter applies to the whole query, so the table's name is not needed.
	 */
	public void setTableName(String tableName) {
	}

	public void setWhereClauseFilter(String filter) {
		_filter = filter;
	}

	public String getWhereClauseFilter() {
		return _filter;
	}

	public String getModifiedSql() {
		return getModifiedSql(_sql);
	}

	/**
	 * The query filtered by the row filter, if there is one.
	 */
	public String getModifiedSql(String sql) {
		if (sql == null || _filter == null || _filter.trim().length() == 0) {
			return sql;
		}
		return "SELECT * FROM (\n" + sanitizeSql(sql) + "\n) WHERE " + _filter; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The statement without surrounding blanks and a closing ";" or "/".
	 */
	public static String sanitizeSql(String sql) {
		String s = sql.trim();
		while (s.endsWith(";") || s.endsWith("/")) { //$NON-NLS-1$ //$NON-NLS-2$
			s = s.substring(0, s.length() - 1).trim();
		}
		return s;
	}
}
