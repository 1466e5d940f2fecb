package oracle.dbtools.raptor.utils;

import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.util.Service;
import oracle.javatools.db.DBException;

/**
 * Finds the objects of a schema whose names start with a text, as navigator URLs; the filter
 * "SCHEMA.TEXT" chooses schema and text, the types (comma-separated, e.g. "TABLE,VIEW") the kinds
 * of objects. preWork runs before the search, finish gets the list of URLs after it; a cancelled
 * search is marked in _isCanceled.
 */
public class SearchForObjects {
	protected final String _connName;
	protected String _schema;
	protected String _text;
	protected String _types;
	protected volatile boolean _isCanceled;

	public SearchForObjects(String connName, String schema, String text) {
		_connName = connName;
		_schema = schema;
		_text = text;
	}

	public void setTypes(String types) {
		_types = types;
	}

	/**
	 * "SCHEMA.TEXT": the schema is everything before the first dot.
	 */
	public void setFilter(String filter) {
		int dot = filter.indexOf('.');
		if (dot > 0) {
			_schema = filter.substring(0, dot);
			_text = filter.substring(dot + 1);
		} else {
			_text = filter;
		}
	}

	public void cancel() {
		_isCanceled = true;
	}

	public void preWork() {
	}

	public void finish(Object result) {
	}

	/**
	 * The URLs of the matching objects, by name; for an Oracle connection from ALL_OBJECTS,
	 * otherwise from the JDBC metadata's tables.
	 */
	public ArrayList<URL> doWork() throws SQLException, DBException {
		ArrayList<URL> urls = new ArrayList<URL>();
		Connection conn = Connections.getInstance().getConnection(_connName);
		String pattern = (_text == null ? "" : Service.handleMixedCase(_text.trim())) + "%"; //$NON-NLS-1$ //$NON-NLS-2$
		if (!Connections.getInstance().lock(conn)) {
			return urls;
		}
		try {
			ResultSet rs;
			PreparedStatement ps = null;
			if (Connections.getInstance().isOracle(_connName)) {
				List<String> types = new ArrayList<String>();
				StringBuilder sql = new StringBuilder("SELECT OWNER, OBJECT_TYPE, OBJECT_NAME FROM SYS.ALL_OBJECTS WHERE OWNER = ? AND OBJECT_NAME LIKE ?"); //$NON-NLS-1$
				if (_types != null && _types.trim().length() > 0) {
					sql.append(" AND OBJECT_TYPE IN ("); //$NON-NLS-1$
					for (String t : _types.split(",")) { //$NON-NLS-1$
						sql.append(types.isEmpty() ? "?" : ", ?"); //$NON-NLS-1$ //$NON-NLS-2$
						types.add(t.trim().toUpperCase());
					}
					sql.append(')');
				}
				sql.append(" ORDER BY OBJECT_NAME, OBJECT_TYPE"); //$NON-NLS-1$
				ps = conn.prepareStatement(sql.toString());
				try {
					ps.setString(1, _schema);
					ps.setString(2, pattern);
					for (int i = 0; i < types.size(); i++) {
						ps.setString(i + 3, types.get(i));
					}
					rs = ps.executeQuery();
				} catch (SQLException e) {
					ps.close();
					throw e;
				}
			} else {
				DatabaseMetaData md = conn.getMetaData();
				rs = md.getTables(null, _schema, pattern, _types == null || _types.trim().length() == 0 ? null : _types.trim().split("\\s*,\\s*")); //$NON-NLS-1$
			}
			try {
				while (rs.next() && !_isCanceled) {
					String owner = rs.getString(ps != null ? 1 : 2);
					String type = rs.getString(ps != null ? 2 : 4);
					String name = rs.getString(3);
					urls.add(DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", _connName, null, owner, type), name)); //$NON-NLS-1$
				}
			} finally {
				rs.close();
				if (ps != null) {
					ps.close();
				}
			}
		} finally {
			Connections.getInstance().unlock(conn);
		}
		return urls;
	}
}
