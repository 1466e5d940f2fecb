package oracle.dbtools.raptor.models;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.logging.IStatusMessageConsumer;
import oracle.dbtools.raptor.utils.Translate;

/**
 * A read-only table of the rows of a query: either the model runs its SQL with its binds on a
 * connection, or it is handed a result set to read. All rows are read when it opens; sorting by
 * a column is done on the read rows.
 */
public class ResultSetTableModel extends AbstractTableModel {
	private Connection _conn;
	private ResultSet _rs;
	private String _sql;
	private List<?> _bindList;
	private Map<String, ?> _bindMap;
	private boolean _translatedColNames = true;
	private int _sortCol = -1;
	private IStatusMessageConsumer _consumer;
	private final List<String> _columnNames = new ArrayList<String>();
	private final List<Object[]> _rows = new ArrayList<Object[]>();

	public ResultSetTableModel() {
	}

	/**
	 * Runs the query right away, or reads the given result set when there is one.
	 */
	public ResultSetTableModel(Connection conn, ResultSet rs, String sql, List<?> binds) {
		_conn = conn;
		_rs = rs;
		_sql = sql;
		_bindList = binds;
		open(false);
	}

	public void registerConsumer(IStatusMessageConsumer consumer) {
		_consumer = consumer;
	}

	public void setResultSet(ResultSet rs) {
		_rs = rs;
	}

	public void setConn(Connection conn) {
		_conn = conn;
	}

	public void setSql(String sql) {
		_sql = sql;
	}

	public void setBindMap(Map<String, ?> bindMap) {
		_bindMap = bindMap;
	}

	/**
	 * Whether column headings are the translated dictionary words (see Translate).
	 */
	public void setTranslatedColNames(boolean translated) {
		_translatedColNames = translated;
	}

	/**
	 * The rows are always read in the calling thread here.
	 */
	public void setThreaded(boolean threaded) {
	}

	/**
	 * The column the rows are sorted by (ascending), or -1 for the query's order.
	 */
	public void setSortCol(int col) {
		_sortCol = col;
	}

	/**
	 * Reads all rows: from the given result set, else by running the SQL. A failure is reported to
	 * the consumer and leaves the model empty.
	 */
	public void open(boolean refresh) {
		_columnNames.clear();
		_rows.clear();
		Statement stmt = null;
		try {
			ResultSet rs = _rs;
			if (rs == null && _conn != null && _sql != null) {
				PreparedStatement ps;
				if (_bindMap != null) {
					ps = DBUtil.getInstance(_conn).prepareExecute(_sql, _bindMap);
				} else {
					ps = _conn.prepareStatement(_sql);
					DBUtil.bind(ps, _bindList);
				}
				stmt = ps;
				rs = ps.executeQuery();
			}
			if (rs != null) {
				ResultSetMetaData md = rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					_columnNames.add(md.getColumnLabel(i));
				}
				while (rs.next()) {
					Object[] row = new Object[md.getColumnCount()];
					for (int i = 0; i < row.length; i++) {
						row[i] = rs.getObject(i + 1);
						if (row[i] instanceof BigDecimal && ((BigDecimal) row[i]).scale() < 0) {
							row[i] = ((BigDecimal) row[i]).setScale(0); // 10, not 1E+1
						}
					}
					_rows.add(row);
				}
				rs.close();
				_rs = null;
			}
			sort();
		} catch (SQLException e) {
			if (_consumer != null) {
				_consumer.setStatusMessage(e.getMessage(), e);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					// closed
				}
			}
		}
		fireTableStructureChanged();
	}

	@SuppressWarnings("unchecked")
	private void sort() {
		if (_sortCol >= 0 && _sortCol < _columnNames.size()) {
			java.util.Collections.sort(_rows, new java.util.Comparator<Object[]>() {
				public int compare(Object[] a, Object[] b) {
					Object x = a[_sortCol], y = b[_sortCol];
					if (x == null || y == null) {
						return x == null ? (y == null ? 0 : 1) : -1;
					}
					return x instanceof Comparable ? ((Comparable<Object>) x).compareTo(y) : x.toString().compareTo(y.toString());
				}
			});
		}
	}

	/**
	 * Drops the rows and releases a result set not yet read.
	 */
	public void close() {
		try {
			if (_rs != null) {
				_rs.close();
			}
		} catch (SQLException e) {
			// closed
		}
		_rs = null;
		_rows.clear();
		fireTableDataChanged();
	}

	public int getRowCount() {
		return _rows.size();
	}

	public int getColumnCount() {
		return _columnNames.size();
	}

	@Override
	public String getColumnName(int column) {
		String name = _columnNames.get(column);
		return _translatedColNames ? Translate.translate(name) : name;
	}

	public Object getValueAt(int row, int column) {
		return _rows.get(row)[column];
	}
}
