package oracle.dbtools.raptor.controls.grid;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.logging.IStatusMessageConsumer;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskStatus;
import oracle.dbtools.raptor.backgroundTask.RaptorTask;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.DBException;

/**
 * The model of a result grid: the rows of a query on a named connection, as rows of cells. The
 * query (with the row filter of _rstmsql and the sort order) is run by a fetch task that reads all
 * rows; with no task wrapper it runs in the calling thread. Columns named in the skip list are
 * hidden, those in the highlight list marked.
 */
public class ResultSetTableModel extends AbstractTableModel {
	protected List<RaptorGridRowModel> _data = new ArrayList<RaptorGridRowModel>();
	protected String _sql;
	protected String _tablename;
	protected RSTMSql _rstmsql;
	protected List<String> _skipCols = new ArrayList<String>();
	protected List<String> _highlightCols = new ArrayList<String>();
	protected ResultSet _rs;
	protected RowHeaderTableModel _rowHeaderModel;
	protected List<ResultSetGridColumn> gridColumns;
	protected RaptorGridTaskWrapper _taskWrapper;

	private String _connectionName;
	private List<?> _bindList;
	private Map<String, ?> _bindMap;
	private IStatusMessageConsumer _consumer;
	private RaptorTask<?> _fetchTask;
	private volatile PreparedStatement _running;

	/**
	 * Sets the query; the rows are read by the next open or refresh.
	 */
	protected void init(String sql, String connectionName, List<?> bindList, Map<String, ?> bindMap) {
		_sql = sql;
		_connectionName = connectionName;
		_bindList = bindList;
		_bindMap = bindMap;
		_rstmsql = new RSTMSql(sql);
		gridColumns = null;
	}

	public void registerConsumer(IStatusMessageConsumer consumer) {
		_consumer = consumer;
	}

	public void publishStatusMessage(String message, Exception e) {
		if (_consumer != null) {
			_consumer.setStatusMessage(message, e);
		}
	}

	public String getConnectionName() {
		return _connectionName;
	}

	public Connection getConnection() throws DBException {
		return Connections.getInstance().getConnection(_connectionName);
	}

	public List<?> getBindList() {
		return _bindList;
	}

	public Map<String, ?> getBindMap() {
		return _bindMap;
	}

	public void setSkipCols(List<String> skipCols) {
		_skipCols = new ArrayList<String>(skipCols);
	}

	/**
	 * The ORDER BY list the rows are sorted by: none, this grid does not sort by the query.
	 */
	public String getOrderBy() {
		return null;
	}

	/**
	 * Vertical display shows one row as a column; this grid always shows rows as rows.
	 */
	public boolean isVerticalDisplay() {
		return false;
	}

	/**
	 * The query as it is run: with the row filter.
	 */
	public String getModifiedSql() {
		if (_rstmsql == null) {
			return null;
		}
		return RSTMSql.sanitizeSql(_rstmsql.getModifiedSql());
	}

	protected PreparedStatement prepareStatement() throws SQLException, DBException {
		String sql = getModifiedSql();
		PreparedStatement ps = getConnection().prepareStatement(sql);
		try {
			if (_bindList != null && _bindList.size() > 0) {
				DBUtil.bind(ps, _bindList);
			} else if (_bindMap != null && _bindMap.size() > 0) {
				DBUtil.bind(sql, ps, _bindMap);
			}
		} catch (SQLException e) {
			ps.close();
			throw e;
		}
		return ps;
	}

	protected ResultSet openResultSet() throws SQLException, DBException {
		PreparedStatement ps = prepareStatement();
		_running = ps;
		try {
			_rs = ps.executeQuery();
		} catch (SQLException e) {
			try {
				ps.close();
			} catch (SQLException ce) {
				// closed
			}
			throw e;
		}
		return _rs;
	}

	/**
	 * The columns of the open result set, made once per query.
	 */
	public List<ResultSetGridColumn> getGridColumns() {
		if (gridColumns == null && _rs != null) {
			gridColumns = new ArrayList<ResultSetGridColumn>();
			try {
				ResultSetMetaData md = _rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					String name = md.getColumnName(i);
					ResultSetGridColumn col = new ResultSetGridColumn(name, _skipCols.contains(name.toUpperCase()), md.getColumnType(i), md.getColumnTypeName(i));
					gridColumns.add(col);
				}
			} catch (SQLException e) {
				publishStatusMessage(e.getMessage(), e);
			}
		}
		return gridColumns == null ? new ArrayList<ResultSetGridColumn>() : gridColumns;
	}

	public boolean hasDuplicateColumnNames() {
		Set<String> names = new HashSet<String>();
		for (ResultSetGridColumn col : getGridColumns()) {
			if (!names.add(col.getName())) {
				return true;
			}
		}
		return false;
	}

	public ResultSetGridColumn getGridColumnForCell(RaptorGridCell cell) {
		for (RaptorGridRowModel row : _data) {
			int index = row.getRow().indexOf(cell);
			if (index >= 0) {
				return getGridColumns().get(index);
			}
		}
		return null;
	}

	public boolean isColumnSortable(int col) {
		return col >= 0 && col < getGridColumns().size();
	}

	public int getColumnSqlType(int col) {
		return getGridColumns().get(col).getSqlType();
	}

	@Override
	public String getColumnName(int col) {
		return getGridColumns().get(col).getName();
	}

	public int getColumnCount() {
		return getGridColumns().size();
	}

	public int getRowCount() {
		return _data.size();
	}

	public Object getValueAt(int row, int col) {
		return _data.get(row).getRow().get(col).getCellData();
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		_data.get(row).getRow().get(col).setCellData(value);
		fireTableCellUpdated(row, col);
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public RowHeaderTableModel getRowHeaderModel() {
		if (_rowHeaderModel == null) {
			_rowHeaderModel = new RowHeaderTableModel(this);
		}
		return _rowHeaderModel;
	}

	/**
	 * Releases the result set and drops the rows and columns.
	 */
	public void closeModel() {
		if (_rs != null) {
			try {
				_rs.getStatement().close();
			} catch (SQLException e) {
				// closed
			}
			_rs = null;
		}
		gridColumns = null;
		_data = new ArrayList<RaptorGridRowModel>();
	}

	/**
	 * Runs the query and reads all its rows, holding the connection's lock.
	 */
	protected void fetch() throws SQLException, DBException {
		Connection conn = getConnection();
		if (!Connections.getInstance().lock(conn)) {
			throw new DBException("The connection is busy"); //$NON-NLS-1$
		}
		try {
			closeModel();
			ResultSet rs = openResultSet();
			int columns = getGridColumns().size();
			List<RaptorGridRowModel> rows = new ArrayList<RaptorGridRowModel>();
			while (rs.next()) {
				List<RaptorGridCell> cells = new ArrayList<RaptorGridCell>();
				for (int i = 1; i <= columns; i++) {
					cells.add(new ResultSetGridCell(rs.getObject(i)));
				}
				rows.add(new RaptorGridRowModel(cells));
			}
			_data = rows;
		} finally {
			Connections.getInstance().unlock(conn);
		}
	}

	/**
	 * Reads the rows in a fetch task run as the wrapper says, or at once when it is null.
	 */
	public void open(RaptorGridTaskWrapper wrapper) {
		_taskWrapper = wrapper;
		refresh();
	}

	/**
	 * Runs the query again.
	 */
	public void refresh() {
		if (_taskWrapper == null) {
			try {
				fetch();
			} catch (Exception e) {
				publishStatusMessage(e.getMessage(), e);
			}
			fireStructureChanged();
			return;
		}
		// The shown rows are dropped here, on the caller's (event) thread, so the table never
		// reads the model while the fetch task empties it.
		closeModel();
		RaptorTask<Void> task = new DatabaseQueryTask<Void>(_taskWrapper.getTaskName(), _taskWrapper.getTaskRunMode(), true, true) {
			@Override
			public String getConnectionName() {
				return ResultSetTableModel.this.getConnectionName();
			}

			@Override
			public String getQuery() {
				return getModifiedSql();
			}

			/**
			 * Cancels the running query, too.
			 */
			@Override
			public boolean cancel() {
				PreparedStatement running = _running;
				if (running != null) {
					try {
						running.cancel();
					} catch (SQLException e) {
						// it has ended
					}
				}
				return super.cancel();
			}

			@Override
			protected Void doWork() throws TaskException {
				setMessage(getName());
				try {
					fetch();
				} catch (Exception e) {
					publishStatusMessage(e.getMessage(), e);
					throw new TaskException(e);
				} finally {
					fireStructureChanged();
				}
				return null;
			}
		};
		_fetchTask = task;
		submitTask(_taskWrapper, task);
	}

	private void fireStructureChanged() {
		Runnable fire = new Runnable() {
			public void run() {
				fireTableStructureChanged();
				getRowHeaderModel().fireTableDataChanged();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			fire.run();
		} else {
			SwingUtilities.invokeLater(fire);
		}
	}

	/**
	 * Waits, if asked to, until the rows are read; they are all read by the fetch.
	 */
	public void fetchAllRows(boolean wait) throws ExecutionException {
		if (wait && _fetchTask != null) {
			try {
				_fetchTask.getResult();
			} catch (InterruptedException e) {
				throw new ExecutionException(e);
			}
		}
	}

	public boolean isTaskRunning() {
		return _fetchTask != null && IRaptorTaskStatus.isAlive(_fetchTask.getStatus());
	}

	/**
	 * Runs the task with the wrapper's listeners, task UI listeners and viewers.
	 */
	protected void submitTask(RaptorGridTaskWrapper wrapper, RaptorTask<?> task) {
		for (IRaptorTaskListener l : wrapper.getTaskListeners()) {
			task.getDescriptor().addListener(l);
		}
		RaptorTaskManager.getInstance().addTask(task, wrapper.getTaskUIListeners(), wrapper.getTaskViewers());
	}
}
