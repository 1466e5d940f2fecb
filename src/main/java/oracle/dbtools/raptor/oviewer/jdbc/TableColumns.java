/*
 * Lists the columns of the viewed table through JDBC DatabaseMetaData.getColumns rather than a SQL
 * statement, and hides the catalog, schema and table-name columns. When the object's schema name
 * equals a catalog name or the connection user name, the schema is resolved again by scanning
 * tables and views for the object name before the query runs. Each metadata step logs SQLException
 * at WARNING and returns null or false instead of throwing.
 */
package oracle.dbtools.raptor.oviewer.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.oviewer.Messages;
import oracle.dbtools.raptor.oviewer.base.TableBasedViewer;
import oracle.dbtools.raptor.oviewer.base.ViewerNode;
import oracle.dbtools.raptor.utils.DBObject;

public class TableColumns extends TableBasedViewer {
	private ArrayList<String> _ret;
	
	@Override
	public void open() {
		// Context and DB object are set before super.open(), so they are in place when the base
		// viewer opens.
		_context = getContext();
		_dbObject = ((ViewerNode) getContext().getNode()).getDBObject();
		super.open();
	}

	@Override
	public String getDefaultExportName() {
		return Messages.getString("TableColumns.0");
	}

	@Override
	protected String getSelectStatement() {
		// This viewer builds its rows in getResultSet, not from a statement.
		return null;
	}

	@Override
	protected void cleanUp() {
		// Intentionally left blank
	}

	@Override
	protected ArrayList<String> getSkipCols() {
		// Built on first call and reused; these three getColumns columns carry the same value on
		// every row.
		if (_ret == null) {
			_ret = new ArrayList<String>();
			_ret.add("TABLE_CAT"); //$NON-NLS-1$
			_ret.add("TABLE_SCHEM"); //$NON-NLS-1$
			_ret.add("TABLE_NAME"); //$NON-NLS-1$
		}
		return _ret;
	}
	
	/**
	 * True when prefix matches, ignoring case, a catalog name or the connection's user name; a
	 * null prefix, a missing connection or an SQLException gives false.
	 */
	private boolean isSchemaNameACatalogOrUserName(String prefix) {
		if (prefix == null) {
			return false;
		}
		boolean ret = false;
		final DBObject vdbObject = getViewerNode().getDBObject();
		ResultSet rs = null;
		Connection conn = vdbObject.getConnection();
		if (conn == null) {
			return ret;
		}
		try {
			DatabaseMetaData meta = conn.getMetaData();
			rs = meta.getCatalogs();
			while (rs.next()) {
				if (prefix.equalsIgnoreCase(rs.getString(1)) || prefix.equalsIgnoreCase(meta.getUserName())) {
					return true;
				}
			}
		} catch (SQLException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
				}
			}
		}
		return ret;
	}
	
	private String getCorrectSchemaFromObjectName(String objectName, String schemaName) {
		String ret = null;
		if (objectName == null) {
			return objectName;
		}
		final DBObject vdbObject = getViewerNode().getDBObject();
		ResultSet rs = null;
		Connection conn = vdbObject.getConnection();
		if (conn == null) {
			return ret;
		}
		try {
			// Scans every table and view. Column 3 is TABLE_NAME and column 2 is TABLE_SCHEM. A
			// case-insensitive match in schemaName wins, else the first one; null means no match or
			// an error.
			rs = conn.getMetaData().getTables(null, null, "%", new String[] { "TABLE", "VIEW" });
			while (rs.next()) {
				// Example: EMP exists in schemas A and HR, and schemaName is "hr". The A row sets
				// ret to A; the HR row matches schemaName, sets HR and breaks, so the result is
				// HR.
				if (objectName.equalsIgnoreCase(rs.getString(3)) && (ret == null || schemaName.equalsIgnoreCase(rs.getString(2)))) {
					ret = rs.getString(2);
					if (schemaName.equalsIgnoreCase(ret)) {
						break;
					}
				}
			}
		} catch (SQLException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
				}
			}
		}
		return ret;
	}

	@Override
	protected ResultSet getResultSet() {
		// Returns null when there is no connection or on SQLException; otherwise returns the open
		// ResultSet, which the caller closes.
		ResultSet rs = null;
		DatabaseMetaData dbmd;
		Connection conn = getDBObject().getConnection();
		if (conn == null) {
			return rs;
		}
		try {
			dbmd = conn.getMetaData();
			String catalog = getDBObject().getCatalog();
			String schemaPattern = getDBObject().getSchemaName();
			String tableNamePattern = getDBObject().getObjectName();
			if (schemaPattern != null) {
				// if the schema name matches a catalog or the user name, look the schema up by object name
				if(isSchemaNameACatalogOrUserName(getDBObject().getSchemaName())) {
					// The lookup replaces the schema name. If no object matches, the pattern
					// becomes null and getColumns does not filter by schema.
					schemaPattern = getCorrectSchemaFromObjectName(tableNamePattern, getDBObject().getSchemaName());					
				}
			}
			String columnNamePattern = "%";
			// The column pattern % returns every column of the table.
			rs = dbmd.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
		} catch (SQLException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
		}
		return rs;
	}

}
