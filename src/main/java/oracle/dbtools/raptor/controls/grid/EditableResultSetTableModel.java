package oracle.dbtools.raptor.controls.grid;

import java.awt.Color;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.parser.plsql.TabCol;
import oracle.dbtools.raptor.ConnectionArb;
import oracle.dbtools.raptor.Messages;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskProgressUpdater;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskStatus;
import oracle.dbtools.raptor.backgroundTask.RaptorTask;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.raptor.config.DBConfig;
import oracle.dbtools.raptor.extendedtype.ExtendedType;
import oracle.dbtools.raptor.navigator.xml.ConnectionTypeDetails;
import oracle.dbtools.raptor.nls.NLSProvider;
import oracle.dbtools.raptor.nls.OracleNLSProvider;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.DataTypesUtil;
import oracle.dbtools.raptor.utils.Log;
import oracle.dbtools.raptor.utils.NLSUtils;
import oracle.dbtools.raptor.utils.UniqueArrayList;
import oracle.javatools.data.ChangeInfo;
import oracle.javatools.data.StructureChangeEvent;
import oracle.javatools.data.StructureChangeListener;
import oracle.javatools.db.DBException;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Version;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSetMetaData;
import oracle.jdbc.OracleTypes;

/**
 * A variation of the ResultSetTableModel implementation that supports limited
 * editing of the result set
 */
public class EditableResultSetTableModel extends ResultSetTableModel {
	/**
	 * _columnsResolved - this indicates that the table columns were successfully identified
	 */
	protected boolean _columnsResolved = false;

	/**
	 * DATA_INTEGRITY_COLS - list of columns that need to be added to support integrity checks during 
	 * data manipulation
	 */
	protected final static List<String> DATA_INTEGRITY_COLS = Arrays.asList(new String[] { "ROWID", "ORA_ROWSCN" });

	/**
	 * EXTERNAL_TABLE_SQL - query to determine if object is an external table
	 */
	public final String EXTERNAL_TABLE_SQL = "SELECT OWNER,TABLE_NAME FROM all_external_tables";

	/**
	 * _isExternalTable - indicates if the table is an external table
	 */
	protected boolean _isExternalTable = false;

	/**
	 * EDITABLE_COLS_SQL - query to determine the editable columns to display for a table
	 */
	protected static final String EDITABLE_COLS_SQL = "select column_name from  all_updatable_columns A where TABLE_NAME = :OBJECT_NAME and owner = :OBJECT_OWNER and A.updatable = 'YES'";

	/**
	 * _editableColNames - List of columns to display for an editable table
	 */
	protected List<String> _editableColNames;

	protected String _schemaName = null;

	/**
	 * _dbobject - Table to edit
	 */
	protected DBObject _dbObject = null;
	
	/* the expanded and disambiguated version of the input query */
	protected String _expandedSql = null;
	
	/**
	 * _addRowIdColumn - Need to add ROWID for the table operations
	 */
	protected boolean _addRowIdColumn = true;
	
	/**
	 * _addRowScnColumn - Need to add ORA_ROWSCN for the table operations
	 */
	protected boolean _addRowScnColumn = true;
	
	private String _nlsDateFormat;
	private String _tsFormat;
	private String _tstzFormat;
	private String _nlsCharSet;
	private String _nlsLang;
	private String _nlsDateLang;
	private String _nlsTerritory;
	//list of statements performed in the save operation.
	//for usage in log file and testing
	private List<String> _log;
	
	//used to execute sql others than the generated one.
	private Statement _savePrepstmt;
	
	//how many execution errors did we have in last save?
	private int numberOfSaveErrors = 0;
	//used by save task.
	SaveTaskListener _saveTaskListener = null;
	private RaptorTask<Integer> _saveTask;

	private boolean _isEditableView = true;

	private boolean _isCommited = true;

	private EditableResultSetTable.DataEditorLogPage _logPage = null;

	protected static DBConfig dbConfig = null;
	private static OVPreferenceChangeListener prefListener = null;
	// commit actions
	protected static boolean DML_DEFER_COMMIT_DEFER = true;
	protected static boolean DML_IMMIDIATE_COMMIT_DEFER = false;
	protected static boolean DML_IMMIDIATE_COMMIT_IMMIDIATE = false;

	/* (non-Javadoc)
	 * @see oracle.dbtools.raptor.controls.grid.ResultSetTableModel#setValueAt(java.lang.Object, int, int)
	 */
	/**
	 * setValueAt in each RaptorGridCell
	 */
	@Override
	public void setValueAt(Object value, int row, int column) {
		if (row >= 0 && row < _data.size()) {
			RaptorGridCell cell = _data.get(row).getRow().get(column);
			Connection conn = null;
			try {
				conn = getConnection();
			} catch (DBException e) {

			}
			if (conn != null) {
				Object oldValue = cell.getCellData();
				// A blank entry into a cell that was already null is ignored. Otherwise the cell
				// changes only when the value differs, and the row header is refreshed to show its
				// marker.
				if (oldValue != null || (value != null && value.toString().length() != 0)) {
					if (!DataTypesUtil.isEqual(oldValue, value, conn, getColumnSqlType(column))) {
						cell.setCellData(value);
					}
					fireTableCellUpdated(row, column);
					getRowHeaderModel().fireTableCellUpdated(row, 0);
				}
			}
		}
	}
	
	/**
	 * Initialize the model. This is called before a task is executed to allow the
	 * model to prepare
	 * 
	 * @param sql
	 *            - sql to be executed to create the result set
	 * @param bindList
	 *            - variables to bind to statement
	 */
	@Override
	protected void init(String sql, String connectionName, List<?> bindList, Map<String, ?> bindMap) {
		// super.init sets _sql, which fecthTableName reads, so these two calls must stay in this
		// order.
		super.init(sql, connectionName, bindList, bindMap);
		this.fecthTableName();
		_rstmsql.setTableName(_tablename);
		// ROWID and ORA_ROWSCN are fetched for locating and checking rows but are kept out of the
		// visible columns.
		for (String col : DATA_INTEGRITY_COLS) {
			_skipCols.add(col);
		}
		_log = new ArrayList<String>();
		dbConfig = DBConfig.getInstance();
		setCommitProps();
		// A single listener is added, on the first init. The commit flags it updates are static
		// and shared by all models.
		if (prefListener == null) {
			prefListener = new OVPreferenceChangeListener();
			dbConfig.addStructureChangeListener(prefListener);
		}
	}	

	/**
	 * Initialize the model. This is called before a task is executed to allow the
	 * model to prepare
	 * 
	 * @param sql
	 *            - sql to be executed to create the result set
	 * @param dbObject
	 *            - the object for which the SQL applies
	 * @param bindList
	 *            - variables to bind to statement
	 */
	protected void init(String sql, String connectionName, List<?> bindList, Map<String, ?> bindMap, DBObject dbObject) {
		// _dbObject must be set before init so that fecthTableName takes names from the object
		// rather than the SQL text.
		_dbObject = dbObject;
		init(sql, connectionName, bindList, bindMap);
	}
	
	/**
	 * Identify the columns that should not be displayed.
	 * 
	 * @param skipCols
	 *            - List of column names that should not be displayed
	 */
	@Override
	public void setSkipCols(List<String> skipCols) {
		super.setSkipCols(skipCols);
		for (String col : DATA_INTEGRITY_COLS) {
			_skipCols.add(col);
		}
	}

	/**
	 * Derive a table name from the sql. This is best effort only.
	 */
	protected void fecthTableName() {
		if (_dbObject != null) {
			DBUtil dbUtil = DBUtil.getInstance(_dbObject.getConnectionName());
			_schemaName = dbUtil.addDbQuotes(_dbObject.getSchemaName());
			_tablename = dbUtil.addDbQuotes(_dbObject.getObjectName());
		} else {
			// This takes everything after the first "from", in any case. For example, "select *
			// from s.t" gives schema "s" and table "t".
			int fromIndex = _sql.toLowerCase().indexOf("from"); 
			if (fromIndex < 0) {
				_tablename = ""; 
			} else {
				_tablename = _sql.substring(fromIndex+"from".length(), _sql.length()).trim();
			}

			if (ModelUtil.hasLength(_tablename)) {
				int periodIndex = _tablename.indexOf(".");
				// A period at index 0 is not treated as a schema separator.
				if (periodIndex > 0) {
					_schemaName = _tablename.substring(0, periodIndex);
					_tablename = _tablename.substring(periodIndex + 1, _tablename.length());
				}
			}
		}
	}

	/**
	 * addRow - add a new row to the model at the provided index. If a row model is
	 * not provided, then a default will be identified.
	 * 
	 * @param index
	 *            - index where new row is to be placed
	 */
	public boolean addRow(int index) {
		return addRow(index, null);
	}

	/**
	 * addRow - add a new for the provided row model at the provided index.
	 * 
	 * @param index
	 *            - index where new row is to be placed
	 * @param rowModel
	 *            - model for the row
	 */
	public boolean addRow(int index, RaptorGridRowModel rowModel) {
		if (rowModel == null) {
			rowModel = RaptorGridRowModel.getNewRow(this);
		}

		rowModel.setNew();

		// Any index at or beyond the end appends the row.
		if (index < _data.size()) {
			_data.add(index, rowModel);
		} else {
			_data.add(rowModel);
		}

		fireTableDataChanged();
		getRowHeaderModel().fireTableDataChanged();

		return true;
	}

	/**
	 * getRowHeaderModel
	 * 
	 * row header is special for new/delete rows.
	 */
	@Override
	public RowHeaderTableModel getRowHeaderModel() {
		if (_rowHeaderModel == null) {
			_rowHeaderModel = new RowHeaderERSTM();
		}
		return _rowHeaderModel;
	}

	protected class RowHeaderERSTM extends RowHeaderTableModel {
		protected RowHeaderERSTM() {
			super(EditableResultSetTableModel.this);
		}

		@Override
		public Object getValueAt(int row, int column) {
			RaptorGridRowModel rowModel = _data.get(row);
			if (rowModel != null) {
				// The markers are checked in this order, so a new row that is also deleted still
				// shows +.
				if (rowModel.isNew()) {
					return new String("+"+(row+1));
				} else if (rowModel.isDeleted()) {
					return new String("-"+(row+1));
				} else if (rowModel.isUpdated()) {
					return new String("*"+(row+1));
				}
			}
			return new Integer(row+1);
		}
	}
	
	@Override
	protected ResultSet openResultSet() throws SQLException, DBException {
		
		
		this.fecthTableName();	// Recalculate the table name
		if (new Version("8.0").compareTo(DBUtil.getDbVersion(getConnection())) < 0) {
			// if we find that we have an external table, we won't allow editing
			_isExternalTable = isExternalTable();
		}
		
		Connection conn = null;
		try {
			conn = getConnection();
		} catch (DBException e) {

		}
		if (conn != null) {
			DBUtil util = DBUtil.getInstance(conn);
			Version version = DBUtil.getDbVersion(conn);
			Version externalOK = new Version("10.2");
			// No ROWID or ORA_ROWSCN is added for an external table older than 10.2, or for a
			// table with no updatable columns. The grid is then read-only.
			if ((_isExternalTable && (externalOK.compareTo(version) > 0)) || getEditableColumnNames().size() == 0) {
				// non-editable external tables should be ignored
				// or tables with no editable columns should be ignored
				_addRowIdColumn = false;
				_addRowScnColumn = false;
			}
	
			// no ORA_ROWSCN before 10.2
			if (externalOK.compareTo(version) > 0) {
				_addRowScnColumn = false;
			}
			
			if (_dbObject!=null && _dbObject.getObjectType().equals("VIEW")) {
				_addRowScnColumn = false;
				//views may be non editable
				//oracle returns rowid only if the view is editable
				//test for that here. 
				util.setRaiseError(false);
				// Probe for a ROWID to decide whether the view can be edited. A null answer marks
				// it non-editable and drops the ROWID column.
				String rowid = util.executeOracleReturnOneCol("select rowid from " + DBUtil.addDoubleQuote(_schemaName) + "." + _tablename + " where rownum = 1", null);
				if(rowid == null) {
					_isEditableView = false;
				}
				
				if(!_isEditableView) {
					//can't add rowid column as causes query not to run
					_addRowIdColumn = false;
				}
			}
		}
	
		// The flags above must be settled before the query is built, because getModifiedSql(true)
		// reads them to choose which columns to add.
		_rs = super.openResultSet();

		return _rs;
	}

	/**
	 * closeModel - clear out the data in the model.
	 * 
	 * If called from EDT, it should be called very quickly so we keep all work here to a minimum.
	 */
	@Override
	public void closeModel() {
		// These resets return the flags to their defaults so the next openResultSet evaluates them
		// again.
		_columnsResolved = false;
		_isExternalTable = false;
		_editableColNames = null;
		_addRowIdColumn = true;
		_addRowScnColumn = true;
		if(_savePrepstmt!=null){
			try {
				_savePrepstmt.close();
			} catch (SQLException e) {
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			}
		}
		numberOfSaveErrors = 0;
		_isEditableView = true;
		super.closeModel();
	}
	
	/**
	 * @see ResultSetTableModel#getModifiedSql()
	 */
	@Override
	public String getModifiedSql() {
		return getModifiedSql(false);
	}
	
	/**
	 * @see ResultSetTableModel#getModifiedSql()
	 */
	public String getModifiedSql(boolean shouldDisambiguate) {
		if (_sql == null) {
			return null;
		}
		
		StringBuilder order = new StringBuilder();
		// The expanded SQL is built once and cached in _expandedSql. Later calls only rewrite the
		// cached text.
		if(shouldDisambiguate && _expandedSql==null){
			try {
				if(Connections.getInstance().isOracle(getConnectionName())){
					TabCol tabCol = new TabCol(getConnectionName());
					_rstmsql.setTableName(_tablename);
					ArrayList names = tabCol.fetchColumns(_rstmsql.getModifiedSql());
					
					String[] addedCols = null;
					
					if (_addRowIdColumn && _addRowScnColumn) {
						addedCols = new String[] { "ROWID", "ORA_ROWSCN" };
					} else if (_addRowIdColumn) {
						addedCols = new String[] { "ROWID" };
					} else if (_addRowIdColumn) {
						addedCols = new String[] { "ORA_ROWSCN" };
					}

					if(addedCols != null){
						String edited = tabCol.disambiguate(names, addedCols);
						order = new StringBuilder(edited);
						_expandedSql = edited;
					}else{
						order.append(_rstmsql.getModifiedSql());
					}
				}
			} catch (Exception e) {
				order.append(_rstmsql.getModifiedSql());
			}
		}else if(_expandedSql!=null){
			order.append(_rstmsql.getModifiedSql(_expandedSql));
		}else{
			order.append(_rstmsql.getModifiedSql());
		}
			
		String sortBy = getOrderBy();
		if (sortBy != null && sortBy.trim().length() > 0) {
			// Wrap the query so hidden columns do not impact the ordering
			
			if(hasDuplicateColumnNames()){
				try {
					if(Connections.getInstance().isOracle(getConnectionName())){
					    TabCol tabCol = new TabCol(getConnectionName());
					    ArrayList names = tabCol.fetchColumns(order.toString());
						String disambiguate = tabCol.disambiguate(names);
						order = new StringBuilder(disambiguate);
					}
				} catch (Exception e) {
				}
			}

			// The query is wrapped as "select * from ( ... ) sub1 order by X", so ordering applies
			// to the result columns.
			order.insert(0, "select * from (\n");
			order.append("\n ) sub1 order by ");
			order.append(sortBy);
		}

		return RSTMSql.sanitizeSql(order.toString());
	}	
	
	
	/**
	 * Create and configure the prepared statement
	 * @return the prepared statement, or null if there is no sql
	 * @throws SQLException 
	 * @throws DBException 
	 */
	@Override
	protected PreparedStatement prepareStatement() throws SQLException, DBException {
		String modifiedSql = getModifiedSql(true);
		
		PreparedStatement ps = null;
		if (ModelUtil.hasLength(modifiedSql)) {
			ps = getConnection().prepareStatement(modifiedSql);
			ps.setEscapeProcessing(false);
			if(getBindList()!=null && getBindList().size()>0) {
				DBUtil.bind(ps, getBindList());
			}else if(getBindMap()!=null && getBindMap().size()>0) {
				DBUtil.bind(modifiedSql, ps, getBindMap());
			}
		}
		return ps;
	}

	@Override
	public List<ResultSetGridColumn> getGridColumns() {
		// Custom support is only relevant if we have a query with columns
		if (gridColumns != null || _rs == null || isVerticalDisplay()) {
			return gridColumns;
		}
		
		gridColumns = new ArrayList <ResultSetGridColumn>();
   		 try {
			ResultSetMetaData md = _rs.getMetaData();
			for (int i=1; i <= md.getColumnCount(); ++i) {
			    String colname = md.getColumnName(i);
			    boolean hide = false;
			    if (_skipCols.contains(colname.toUpperCase())) {
			    	hide = true;
			    }
		   		ResultSetGridColumn col = new ResultSetGridColumn(colname, hide, md.getColumnType(i),  md.getColumnTypeName(i));

		   		if (_highlightCols.contains(colname.toUpperCase())) {
		   			col.setSkipped(true);
		   			col.setHighlightParameter(new GridColumnHighlightParameter(colname.toUpperCase(), Color.CYAN));
		   		}
		   		gridColumns.add(col);
		    }
		} catch (SQLException e) {
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			publishStatusMessage(e.getMessage(), e);
		}
		UniqueArrayList.aliasWithDelim(gridColumns,"_");

		for (int col = 0; col < gridColumns.size(); col++) {
			ResultSetGridColumn column = gridColumns.get(col);

			boolean isColumnSortable = isColumnSortable(col);
			column.setSortable(isColumnSortable);
		}		
   		return gridColumns;
	}

	public String getColumnSqlTypeName(int colIndex) {
		return getGridColumns().get(colIndex).getSqlTypeName();
	}	

	 
	/**
	 * Execute a query to determine if the object is an external table
	 * 
	 * @return boolean indicating whether or not this is an external table
	 */
	protected boolean isExternalTable() {
		boolean bReturn = false;
		// Quotes are stripped so the name compares with the dictionary's OWNER.TABLE_NAME. The
		// comparison is case-sensitive.
		String tableName = (_schemaName + "." + _tablename).replaceAll("\"", "");
		List externalTables = new ArrayList();

		ResultSetWrapper scols = null;
		try {
			Connections.getInstance().lock(getConnectionName());

			DBUtil dbUtil = DBUtil.getInstance(getConnectionName());
			scols = dbUtil.executeQuery(EXTERNAL_TABLE_SQL, (Map<String, Object>) null);	
			
			if (scols != null) {	
				ResultSet rs = scols.getResultSet();
				while (rs.next()) {
					externalTables.add(rs.getString(1) + "." + rs.getString(2));
				}
			}
		} catch (SQLException e) {
			// Don't bother with this test if there is any issue
		} finally {
			if (scols != null) {
				scols.close();
			}
			// The connection lock is released even when the query fails. A failure leaves the
			// table treated as not external.
			Connections.getInstance().unlock(getConnectionName());
		}
		
		if (externalTables.contains(tableName)) {
			bReturn = true;
		}

		return bReturn;
	}
	
	public List<String> getEditableColumnNames() {
		// The result is cached until closeModel. A failed lookup caches an empty list, which makes
		// the grid read-only under isCellEditable.
		if (_editableColNames == null) {
			final ArrayList cols = new ArrayList();
			try {			
				final Connection conn = getConnection();
				Connections.getInstance().executeWithLock(conn, new Callable<Void>() {

					@Override
					public Void call() throws Exception {
						ResultSetWrapper scols = null;
						try {
							if (_dbObject != null) {
								DBUtil dbUtil = DBUtil.getInstance(conn);
								scols =  dbUtil.executeQuery(EDITABLE_COLS_SQL, getDBObject().getDictionary());	
							} else {
								Map<String, Object> binds = new HashMap<String, Object>();
								// Without a DBObject, the names taken from the SQL are uppercased
								// before binding.
								String objectName = _tablename.toUpperCase();
								String owner = _schemaName.toUpperCase();
								binds.put("OBJECT_NAME", objectName);
								binds.put("OBJECT_OWNER", owner);
								DBUtil dbUtil = DBUtil.getInstance(conn);
								scols =  dbUtil.executeQuery(EDITABLE_COLS_SQL, binds);
							}
							if (scols != null) {
								ResultSet rs = scols.getResultSet();
								while (rs.next()) {
									cols.add(rs.getString(1));
								}
							}
						} catch (SQLException e) {
							Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
						} finally {
							if (scols != null) {
								scols.close();
							}	
						}
						return null;
					}
					
				});

			} catch (Exception e) {
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			}
			_editableColNames = cols;
		}
		return _editableColNames;
	}

	/**
	 * @return the _dbObject
	 */
	protected DBObject getDBObject() {
		return _dbObject;
	}

	/* (non-Javadoc)
	 * @see oracle.dbtools.raptor.controls.ResultSetTableModel#isColumnSortable(int)
	 */
	@Override
	public boolean isColumnSortable(int col) {
		boolean ret = super.isColumnSortable(col);
		// This can only narrow the result from the superclass. A listed type stays sortable only
		// if the connection type details allow it.
		if(ret){
			switch(getColumnSqlType(col)){
				// LOB, binary, object and other complex types: the connection type decides
				case OracleTypes.BFILE:
				case OracleTypes.CURSOR:
				case Types.BIT:
				case Types.LONGVARBINARY:
				case Types.VARBINARY:
				case Types.BINARY:
				case Types.LONGVARCHAR:
				case Types.OTHER:
				case Types.JAVA_OBJECT:
				case Types.STRUCT:
				case Types.ARRAY:
				case Types.BLOB:
				case Types.CLOB:
				case Types.REF:
				case OracleTypes.OPAQUE:
				case 2008:
					Connection conn;
					ConnectionTypeDetails dets = null;
					try {
						conn = getConnection();
					} catch (DBException e) {
						ret = false;
						break;
					}
					if (conn == null)
						return false;
					dets = ConnectionTypeDetails.getTypeDetails(getConnectionName(), conn);
					if(dets ==null){
						ret = false;
						break;
					}
					ret = dets.isColumnTypeSortable(getColumnSqlType(col));
			}
		}
		return ret;
	}
	
	public boolean isSortable() {
		return true;
	}

	// rollback all changes from this session.
	public void rollback() {
		// This only acts when a save left changes uncommitted.
		if (!_isCommited) {
			try {
				getConnection().rollback();
				_isCommited = true;
				log(Messages.getString("EditableResultSetTableModel.14"), true); //$NON-NLS-1$
			} catch (SQLException e) {
				log(Messages.getString("EditableResultSetTableModel.15"), true); //$NON-NLS-1$
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			} catch (DBException e) {
				log(Messages.getString("EditableResultSetTableModel.15"), true); //$NON-NLS-1$
				Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			}
		}
	}

	/**
	 * insertRow - insert the specified row into the underlying table
	 * 
	 * @param rowModel
	 *            - the row model to be used to create the row
	 * 
	 * @return - true if the insertion is successful, otherwise false
	 */
	protected boolean insertRow(RaptorGridRowModel rowModel) throws SQLException, DBException {
		// Ignore any rows that are not new
		if (!rowModel.isNew()) {
			// Only new rows are inserted. A new row that was later deleted counts as done, since
			// it never reached the database.
			return false;
		}

		// Ignore any rows that are now marked as deleted
		if (rowModel.isDeleted()) {
			return true;
		}

		Map<String, ExtendedType> extTypes = new HashMap<String, ExtendedType>();
		// need to build up list of binds, handle NULL
		// TODO - create a function for these values
		// TODO - add support for remaining bind types
		
		// TODO - table name must be escaped
		String table = _schemaName + "." + _tablename;
	    StringBuffer activeStmt = new StringBuffer();
	    if(isOracle()){
	    	activeStmt.append("BEGIN INSERT INTO ");
	    }else{
	    	activeStmt.append("INSERT INTO ");
	    }
	    ArrayList<Integer> ncharList = new ArrayList<Integer>();
		
	    activeStmt.append(table);
	    
		
		// add columns to the statement
		boolean start = true;
		int nonUnknownCount = 0;
		boolean allUnknown = false;

		CallableStatement cs = null;

		int numCols = getGridColumns().size();
		// dataCount counts only the user columns. For example, 5 grid columns with both ROWID and
		// ORA_ROWSCN added leave 3, and if all 3 cells are blank then nonUnknownCount is 3 and the
		// row is treated as all unknown.
		int dataCount = numCols - (_addRowIdColumn ? 1 : 0) - (_addRowScnColumn ? 1 : 0);

		ResultSetMetaData metaData = _rs.getMetaData();
		
		for ( int i = 0; i < numCols; i++) {
			String cname = getColumnName(i);
			if (!DATA_INTEGRITY_COLS.contains(cname)) {
				String displayName = DBUtil.getInstance(getConnection()).addDbQuotes(cname, false);
				Object data =  rowModel.getRow().get(i).getCellData();
				String displayValue = rowModel.getRow().get(i).getDisplayValue(Integer.MAX_VALUE);
				if (data instanceof ExtendedType) {
					extTypes.put(displayName, (ExtendedType) data);
				}
				
				// Only alter the statement if there is a value specified; Allow for pre-existing defaults
				if (displayValue != null && displayValue.toString().length() > 0) {
					if (start) {
						 activeStmt.append(" (");
						start = false;
					} else {
						 activeStmt.append(", ");
					}
			        activeStmt.append(displayName);
				} else {
					nonUnknownCount++;
				}
			}
		}
		
		//create a copy to handle the 'real' sql which is to be put in the log file and used for testing
		StringBuffer activeStmt2;
		// When every cell is blank no column list is written. The VALUES list then gets one
		// DEFAULT or NULL per column, in table order.
		if(nonUnknownCount == dataCount) {
			allUnknown = true;
			 activeStmt.append(" VALUES (");
		     // In the Oracle case, dropping the first six characters removes the "BEGIN " prefix.
		     // The logged copy then starts at INSERT and ends without the PL/SQL wrapper added
		     // later.
		     activeStmt2 = new StringBuffer(activeStmt.toString().substring(isOracle() ? 6 : 0));
		}else{
			 activeStmt.append(") VALUES (");
			 activeStmt2 = new StringBuffer(activeStmt.toString().substring(isOracle() ? 6 : 0));
		}
		
		// add values to the statement
		start = true;
		int bindIndex = 1;

		for ( int i = 0; i < numCols; i++) {
			String cname = getColumnName(i);
			if (!DATA_INTEGRITY_COLS.contains(cname)) {
				Object data =  rowModel.getRow().get(i).getCellData();
				String displayValue = rowModel.getRow().get(i).getDisplayValue(Integer.MAX_VALUE);
				if (!start) {
					 activeStmt.append(", ");
					 activeStmt2.append(", ");
				} 
				int type = getColumnSqlType(i);
				
					// so, if colvar has the same type as the column in the DB we keep the object
					if (displayValue != null && displayValue.toString().length() > 0 && DataTypesUtil.isExtendedType(data, type)) { 
						 activeStmt.append(DataTypesUtil.getEmptyExtendedType(data, type));
						 activeStmt2.append(DataTypesUtil.getEmptyExtendedType(data, type));
						start = false;
				} else if (displayValue != null && displayValue.toString().length() > 0 ) {
						// NUMBERS shouldn't be quoted; though they might throw an exception if you do
					String cType = "unknown";
					try {
						cType = getColumnSqlTypeName(i);
						if (cType == null) {
							cType = "unknown";
						}
					} catch (Exception e) {
							// Don't need to do anything
					}
					try {
						if(isOracle() && ((OracleResultSetMetaData)metaData).isNCHAR( i + 1))
							ncharList.add(new Integer(bindIndex));
					} catch (SQLException ex) {
						Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, ex.getStackTrace()[0].toString(), ex);
					}
					
					// make sure that to_date()/to_timestamp() are compatible with the user's NLS settings
					if(isOracle() && cType.equals("DATE")) {
						activeStmt.append("TO_DATE(?, '"+_nlsDateFormat+"')");
						activeStmt2.append("TO_DATE('"+displayValue+"'"+", '"+ _nlsDateFormat +"')");
					} else if(isOracle() && cType.equals("TIMESTAMP")) {
						activeStmt.append("TO_TIMESTAMP(?, '"+_tsFormat+"')");
						activeStmt2.append("TO_TIMESTAMP('"+displayValue+"'"+", '"+ _tsFormat +"')");
					} else if(isOracle() && (cType.equals("TIMESTAMPTZ") || cType.equals("TIMESTAMPLTZ"))) {
						activeStmt.append("to_timestamp_tz(?, '" + _tstzFormat + "')");
						activeStmt2.append("to_timestamp_tz('"+displayValue+"'"+", '"+ _tstzFormat +"')");
					}
					else {
						 activeStmt.append("?");
						 activeStmt2.append("\'" + displayValue.replaceAll("'", "''") + "\'");
					}
					
					bindIndex++;
						start = false;
					} else if (allUnknown) { // if the whole row is unknown we use DEFAULT
						if (_dbObject.getObjectType().equals("TABLE") && type != OracleTypes.BFILE) {
						 activeStmt.append("DEFAULT");
						 activeStmt2.append("DEFAULT");
					 } else {
						 activeStmt.append("NULL");
						 activeStmt2.append("NULL");
					 }
						bindIndex++;
						start = false;
				} else {
					// A blank cell in a partly filled row adds nothing. Resetting start keeps the
					// next value from being preceded by a comma.
					start = true;
				}
			}
		}

		//remove " ," from the end.
		if(activeStmt.toString().endsWith(", ")){
			activeStmt.replace(activeStmt.lastIndexOf(","), activeStmt.length(), "");
			activeStmt2.replace(activeStmt2.lastIndexOf(","), activeStmt2.length(), "");
		}
		
		 activeStmt.append(")");
		 activeStmt2.append(")");

		// TODO - allow for multi data IDs here
		_log.add(activeStmt2.toString());
		
		if(isOracle()){
		     // The new ROWID comes back through the final out parameter. Its index is the one
		     // after the last value bind, so it must stay the last placeholder.
		     activeStmt.append(" RETURNING ROWID INTO ?; END;");
		}
		
		int col = numCols;
		try {
			cs = getConnection().prepareCall(activeStmt.toString());
			Iterator<Integer> ncharIterator;
			int i = 1;
			
			
			//apply Oracle form of use NCHAR support if needed
			if(isOracle()){
				// Form-of-use must be set before the values are bound. The indexes come from
				// ncharList, which was filled while the placeholders were written.
				for (ncharIterator = ncharList.iterator(); ncharIterator.hasNext();) {
					final Integer nchar = ncharIterator.next();
					((OraclePreparedStatement)cs).setFormOfUse(nchar.intValue(), (short) 2);
				}
			}
			
			for (col = 0; col < numCols; col++) {
				String cname = getColumnName(col);
				if (!DATA_INTEGRITY_COLS.contains(cname)) {
					Object data = rowModel.getRow().get(col).getCellData();
					String displayValue = rowModel.getRow().get(col).getDisplayValue(Integer.MAX_VALUE);
					if (!allUnknown) {
						if (displayValue != null && displayValue.toString().length() > 0 && !(data instanceof ExtendedType)) {
						String cType = "unknown";
						try {
							cType = getColumnSqlTypeName(col);
							if (cType == null) {
								cType = "unknown";
							}
						} catch (Exception e) {
							// Don't need to do anything
						}
	
						if (cType.equals("DATE") || cType.equals("TIMESTAMP")) {
							// Oracle receives DATE and TIMESTAMP as text, converted by
							// TO_DATE/TO_TIMESTAMP with the session formats read in save. Other
							// databases get a java.sql.Date built from the first ten characters,
							// so a value with a time part keeps only its yyyy-mm-dd portion.
							if (isOracle()) {
								cs.setString(i, displayValue);								
							} else {
								// The setDate() method requires the passed value be only in yyyy-mm-dd format
								cs.setDate(i, Date.valueOf(displayValue.substring(0,Math.min(10,displayValue.length()))));
							}
							i++;
						} else if (displayValue != null && (cType.equals("BINARY_FLOAT") || cType.equals("NUMBER")) && displayValue.toLowerCase().endsWith("f")) {							
							// Float.parseFloat accepts a trailing f, so "1.5f" binds as the float
							// 1.5.
							cs.setFloat(i, Float.parseFloat(displayValue));
							i++;	
						} else if(cType.equals("CLOB")){
							if(isOracle()){
								try{
									((OraclePreparedStatement)cs).setStringForClob(i, displayValue);
								}catch(Exception ex){
									cs.setString(i, displayValue);
								}
							} else {
								cs.setString(i, displayValue);
							}
							i++;	
						}
							else {
							cs.setString(i, displayValue);
							i++;
							}
						}
					}
				} 
			}
			
			boolean bReturn = true;
			if(isOracle()){
				cs.registerOutParameter(i, java.sql.Types.CHAR);
			}
			bReturn = cs.execute();
			// get and store the newly inserted row id's
			if(isOracle()){
				// The returned ROWID is stored in the row's ROWID cell. selectRowscn and the
				// extended-type saves below look the row up by it.
				setRowId(rowModel, cs.getString(i));
			}
			
			// This must follow setRowId, because it reads ORA_ROWSCN for the ROWID just stored.
			// Any SQLException is swallowed, leaving the row's ORA_ROWSCN unchanged.
			selectRowscn(rowModel);
			
			Iterator<String> it = extTypes.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				bReturn = extTypes.get(key).saveToDb(getConnection(), table, key, getRowId(rowModel), getRowScn(rowModel), _addRowScnColumn);
			}
			return (extTypes.size() > 0 ? bReturn : true); // If extTypes exist this overrides the cs.execute() statement
		} catch(java.lang.NumberFormatException  e){
			rowModel.setError(java.text.MessageFormat.format(ConnectionArb.getString("EDITRSM_FORMAT_ERR"), getColumnName(col)));
		    return false;
		} catch(java.lang.IllegalArgumentException  e){
			rowModel.setError(java.text.MessageFormat.format(ConnectionArb.getString("EDITRSM_FORMAT_ERR"), getColumnName(col)));
			return false;
		} catch (SQLException e) {
			Log.log(e.getLocalizedMessage());
			rowModel.setError(e.getLocalizedMessage());
			return false;
		} catch (Exception e) {
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			rowModel.setError(e.toString());
			return false;
		} finally {
			try {
				if (cs != null)
					cs.close();
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * updateRow - update the specified row in the underlying table
	 * 
	 * @param rowModel
	 *            - the row model to be used to update the row
	 * 
	 * @return - true if the update is successful, otherwise false
	 */
	@SuppressWarnings("rawtypes")
	private boolean updateRow(RaptorGridRowModel rowModel) throws SQLException, DBException {
		if (!rowModel.isUpdated()) {
			return false;
		}

		StringBuffer activeStmt = new StringBuffer("UPDATE ");
	    List<ResultSetGridCell> updatedCells = new ArrayList<ResultSetGridCell>();
	    
		String table = _schemaName + "." + _tablename;

	    activeStmt.append(table + " SET ");
	    StringBuffer activeStmt2 = new StringBuffer(activeStmt.toString());
	    ArrayList<Integer> ncharList = new ArrayList<Integer>();
		
		boolean start = true;
		PreparedStatement ps = null;

		Object data = null;
		ResultSetMetaData metaData = _rs.getMetaData();

		// add updated columns to the update statement	
        int numCols = getGridColumns().size();

		int i;
		for (i = 0; i < numCols; i++) {
			 String cname = getColumnName(i);
				if (!DATA_INTEGRITY_COLS.contains(cname)) {
					ResultSetGridCell cell = (ResultSetGridCell)rowModel.getRow().get(i);
					data =  cell.getCellData();
					String displayValue = cell.getDisplayValue(Integer.MAX_VALUE);
					boolean bUpdated = cell.isUpdated();
					// Null, extended-type and unchanged cells get no SET clause. Extended types
					// are written afterwards by saveToDb, using the row's ROWID and ORA_ROWSCN.
					if (data == null || data instanceof ExtendedType || !bUpdated) {
						continue;
					}

					updatedCells.add(cell);
						
				if (!start) {
					 activeStmt.append(", ");
					 activeStmt2.append(", ");
				} else {
					start = false;
				}
	
					String cType = "unknown";
					try {
						cType = getColumnSqlTypeName(i);
						if (cType == null) {
							cType = "unknown";
						}
					} catch (Exception e) {
						// Don't need to do anything
					}
					
				try {
					// updatedCells.size() equals the 1-based bind position of the cell just added.
					// That position is the index setFormOfUse needs.
					if(metaData instanceof OracleResultSetMetaData && ((OracleResultSetMetaData)metaData).isNCHAR( i + 1))
						ncharList.add(new Integer(updatedCells.size()));
				} catch (SQLException ex) {
					Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, ex.getStackTrace()[0].toString(), ex);
				}
				
				
				String quoted = DBUtil.getInstance(getConnection()).addDbQuotes(cname, false);
							
				// make sure that to_date()/to_timestamp() are compatible with the user's NLS settings
				if(isOracle() && cType.equals("DATE")) {
					activeStmt.append(quoted + " = TO_DATE(?, '"+_nlsDateFormat+"')");
					activeStmt2.append(quoted + " = TO_DATE('"+displayValue+"'"+", '"+ _nlsDateFormat +"')");
				} else if(isOracle() && cType.equals("TIMESTAMP")) {
					activeStmt.append(quoted + " = TO_TIMESTAMP(?, '"+_tsFormat+"')");
					activeStmt2.append(quoted + " = TO_TIMESTAMP('"+displayValue+"'"+", '"+ _tsFormat +"')");
				} else if (isOracle() && (cType.equals("TIMESTAMPTZ") || cType.equals("TIMESTAMPLTZ"))) {
					activeStmt.append(quoted + " = to_timestamp_tz(?, '" + _tstzFormat + "')");
					activeStmt2.append(quoted + " = to_timestamp_tz('"+displayValue+"'"+", '"+ _tstzFormat +"')");
				}				
				else {
					activeStmt.append(quoted + " = " + "?");
					activeStmt2.append(quoted + " = " + quote(displayValue.length() == 0 ? null : displayValue));
				}	
			}
		}

		// add the where clause
		activeStmt.append(" WHERE ROWID = ?");
		activeStmt2.append(" WHERE ROWID = " + quote(getRowId(rowModel)));
		// This condition must stay the same as the one that binds ORA_ROWSCN below, or the
		// placeholder count and the bound values differ.
		if (_addRowScnColumn && getRowScn(rowModel) != null) {
			activeStmt.append(" AND ORA_ROWSCN = ?");
			activeStmt2.append(" AND ORA_ROWSCN = " + quote(getRowScn(rowModel)));
		}

		_log.add(activeStmt2.toString());
		
		try {
			ps = getConnection().prepareStatement(activeStmt.toString());
			
			int bindIndex = 1;
	
			// now bind the updated values
			int numUpdated= 0;
			for (ResultSetGridCell cell : updatedCells) {
				data = cell.getCellData();
				ResultSetGridColumn gridcol = getGridColumnForCell(cell);
				
				if (data == null || gridcol == null) {
					continue;
				}
				i = getGridColumns().indexOf(gridcol);
				
				String cType = "unknown";
				int sqlType = gridcol.getSqlType();
				try {
					cType = gridcol.getSqlTypeName();
					if (cType == null) {
						cType = "unknown";
					}
				} catch (Exception e) {
					// Don't need to do anything
				}
				
				if(ps instanceof OraclePreparedStatement){
					for (Iterator<Integer> ncharIterator = ncharList.iterator(); ncharIterator.hasNext();) {
						final Integer nchar = ncharIterator.next();
						((OraclePreparedStatement)ps).setFormOfUse(nchar.intValue(), (short) 2);
					}
				}
				// if we are looking at string, date or timestamp - addess the value; otherwise just stuff it in there as-is
				if (cType.equals("DATE") || cType.equals("TIMESTAMP")) {
					if (isOracle()) {
						ps.setString(bindIndex, data.toString());
					} else {						
						if (data.toString().length() == 0)
							ps.setNull(bindIndex, sqlType);
						else
							ps.setString(bindIndex, data.toString());
					}
					bindIndex++;
				} else if (data != null && (cType.equals("BINARY_FLOAT") || cType.equals("NUMBER")) && data.toString().toLowerCase().endsWith("f")) {
					ps.setFloat(bindIndex, Float.parseFloat(data.toString()));
					bindIndex++;
				} else if(cType.equals("CLOB")){
					if(isOracle()){
						try{
							((OraclePreparedStatement)ps).setStringForClob(bindIndex, data.toString());
						}catch(Exception ex){
							ps.setString(bindIndex, data.toString());
						}
					} else {
						ps.setString(bindIndex, data.toString());
					}
					bindIndex++;		
				} 
					else {
					
					if (data.toString().length() == 0)
						ps.setNull(bindIndex, sqlType);
					else
						ps.setString(bindIndex, data.toString());
					
					bindIndex++;
				}

				
				numUpdated++;
			}
			
			// bind the id that we're matching against
			ps.setString(bindIndex, getRowId(rowModel));
			// Binds go in placeholder order: one per updated cell, then ROWID, then ORA_ROWSCN
			// when it was added to the WHERE clause.
			bindIndex++;
			if (_addRowScnColumn && getRowScn(rowModel) != null) {
				ps.setString(bindIndex, getRowScn(rowModel));
			}
		
			// Only execute the update query if there is a value to update
			if (updatedCells.size() > 0) {
				int numRows = ps.executeUpdate(); 
				if (numRows == 1) { 
					for (i = 0; i < numCols; i++) {
						 String cname = getColumnName(i);
							if (!DATA_INTEGRITY_COLS.contains(cname)) {
								data = rowModel.getRow().get(i).getCellData();
				    			if (data != null && data instanceof ExtendedType) { 
				    				boolean bReturn = ((ExtendedType) data).saveToDb(getConnection(), table, getColumnName(i), getRowId(rowModel), getRowScn(rowModel), _addRowScnColumn);
				    				if(!bReturn){
				    					return false;
				    				}
				    			}
							}
					 }
				} else if (numRows == 0) { 
					// Zero rows means no row matched the ROWID, or the ORA_ROWSCN check when it
					// was included. The row is left unsaved and flagged with an error.
					rowModel.setError(ConnectionArb.getString("EDITRSM_UPDATE_ERR") + System.getProperty("line.separator")); 
					return false;
				} else { 
					return true;
				} 
			}else{
				// With no plain cells changed, only extended types are saved. The result is that
				// of the last saveToDb call, and it is false when the row holds no extended-type
				// value.
				boolean bReturn = false;
				for (i = 0; i < numCols; i++) {
					 String cname = getColumnName(i);
						if (!DATA_INTEGRITY_COLS.contains(cname)) {
							data = rowModel.getRow().get(i).getCellData();
			    			if (data != null && data instanceof ExtendedType) { 
			    				bReturn = ((ExtendedType) data).saveToDb(getConnection(), table, getColumnName(i), getRowId(rowModel), getRowScn(rowModel), _addRowScnColumn);
			    			}
						}
				 }
				
			    if(bReturn){
			    	return true;
			    }else{
			    	return false;
			    }
			}
		} catch(java.lang.NumberFormatException  e){
			rowModel.setError(java.text.MessageFormat.format(ConnectionArb.getString("EDITRSM_FORMAT_ERR"), getColumnName(i)));
		    return false;
		} catch(java.lang.IllegalArgumentException  e){
			rowModel.setError(java.text.MessageFormat.format(ConnectionArb.getString("EDITRSM_FORMAT_ERR"), getColumnName(i)));
			return false;
		} catch (SQLException e) { 
			Log.log(e.getLocalizedMessage());
			rowModel.setError(e.getLocalizedMessage());
			return false;
		} catch (Exception e) { 
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			return false;
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {}
		}

		return true;
	}

	public boolean isOracle() {
		return Connections.getInstance().isOracle(getConnectionName());
	}
	
	/**
	 * selectRowscn - determine the ORA_ROWSCN for the provided row and set this value
	 * in the row model
	 * 
	 * @param rowModel
	 *            - row model to set the rowscn in
	 * 
	 * @throws DBException 
	 */
	private void selectRowscn(RaptorGridRowModel rowModel) throws DBException {
		String table = _schemaName + "." + _tablename;
		
		String sql = "SELECT ORA_ROWSCN FROM " + table + " WHERE ROWID = ?";

		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			ps = getConnection().prepareStatement(sql);
			ps.setString(1, getRowId(rowModel));
			rs = ps.executeQuery(); 
			if (rs.next()) {
				setRowScn(rowModel, rs.getString(1));
			}
		} catch (SQLException e) {
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {}
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException e) {}
		}
	}

	private boolean deleteRow(RaptorGridRowModel rowModel) throws DBException  {
		if (!rowModel.isDeleted()) {
			return false;
		}

		// If the rowModel represents a new row then it should not be deleted
		if (rowModel.isNew()) {
			return true;
		}

		StringBuffer activeStmt = new StringBuffer("DELETE FROM ");
		
		String table = _schemaName + "." + _tablename;
		
		activeStmt.append(table+" WHERE ROWID = ");

		StringBuffer activeStmt2 = new StringBuffer(activeStmt.toString());
		activeStmt.append("?");
		activeStmt2.append(quote(getRowId(rowModel)));

		// The ORA_ROWSCN check is skipped for views. The binds at position 2 below use the same
		// condition, so the two must change together.
		if (_addRowScnColumn && !_dbObject.getObjectType().equals("VIEW")) {
			activeStmt.append(" AND ORA_ROWSCN = ?");
			activeStmt2.append(" AND ORA_ROWSCN = " + quote(getRowScn(rowModel)));
			
			String col = getColumnName(2);
			String quoted = DBUtil.getInstance(getConnection()).addDbQuotes(col);
			// This predicate holds for every row, so it does not narrow the match. It names the
			// column at grid index 2, which is the first user column when ROWID and ORA_ROWSCN
			// occupy indexes 0 and 1.
			String orAnd = " and ( " + quoted + " is null or " + quoted + " is not null )";
			activeStmt.append(orAnd);
			activeStmt2.append(orAnd);
		}
		_log.add(activeStmt2.toString());
		PreparedStatement ps = null;

		try {
			ps = getConnection().prepareStatement(activeStmt.toString());
			ps.setString(1, getRowId(rowModel));
			if (_addRowScnColumn && !_dbObject.getObjectType().equals("VIEW")) {
				ps.setString(2, getRowScn(rowModel));
			}

			int numRows = ps.executeUpdate(); 
			if (numRows == 1) { 
				return true; 
			} else if (numRows == 0) { 
				rowModel.setError(ConnectionArb.getString("EDITRSM_DELETE_ERR") + System.getProperty("line.separator")); 
				return false;
			} else { 
				return true;
			}
		} catch (Exception e) {
			Log.log(e.getLocalizedMessage());
			rowModel.setError(e.getLocalizedMessage());
			return false;
		} finally {
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException e) {}
		}
	}
	
	private String quote(String s){
		// A null gives an empty string, not the SQL NULL literal. Embedded quotes are doubled, so
		// it's becomes 'it''s'.
		if(s == null){
			return "";
		}
		s = s.replaceAll("'", "''");
		return "'" + s  + "'";
	}
	

	// helper method for submitting the raptor save task.
	public void save(boolean noCommit) {
		// Nothing is submitted unless the task wrapper is a RaptorEditableGridTaskWrapper.
		if( this._taskWrapper!=null && this._taskWrapper instanceof RaptorEditableGridTaskWrapper ){
			final RaptorEditableGridTaskWrapper cast = (RaptorEditableGridTaskWrapper) this._taskWrapper;
			// add to the pending tasks
			this._saveTask = this.createSaveTask(cast.getTaskName(), cast.isDeterminate(), cast.getTaskRunMode(), noCommit);
			List<IRaptorTaskListener> listener = cast.getSaveRaptorTaskListeners();
			for (IRaptorTaskListener iRaptorTaskListener : listener) {
				_saveTask.getDescriptor().addListener(iRaptorTaskListener);
			}
			this.submitTask(cast, this._saveTask);
		}
	}
	/**
	 * Persist all the changes in the table model back to the underlying database
	 * 
	 * This should be invoked from within a raptor task. On EDT and you are locking
	 * the Data Editor.
	 */
	public int save(IRaptorTaskProgressUpdater taskProgressUpdater, boolean noCommit) throws ExecutionException {
		if (taskProgressUpdater != null) {
			taskProgressUpdater.checkCanProceed();
		}
		
		Connection conn = null;
		try {
			conn = getConnection();
		} catch (DBException e2) {

		}
		if (conn == null) {
			// Without a connection nothing is saved, and 0 is returned.
			return 0;
		}
		if (isOracle()) {
			_nlsDateFormat = NLSUtils.getDateFormat(conn);
			_tsFormat = NLSUtils.getTimeStampFormat(conn);
			_tstzFormat = NLSUtils.getTimeStampWithTimeZoneFormat(conn);
			_nlsCharSet = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getDBCharset();
			_nlsLang = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getDBLanguage();
			_nlsDateLang = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getDBDateLanguage();
			_nlsTerritory = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getDBTerritory();
		}
		
		numberOfSaveErrors = 0;
		int errorCount = 0;
		//flush the log file on execution
		_log.clear();
		boolean commit = true;
		// deletes first, then updates, then inserts
		List<RaptorGridRowModel> changedRows = getChangedRows();
		boolean orig_autocommit = true;
		try {
			orig_autocommit = getConnection().getAutoCommit();
			// With autocommit off, every statement of this save is one transaction. A single
			// failed row rolls back all rows, and the original autocommit setting is restored
			// afterwards.
			getConnection().setAutoCommit(false);
			
			if(_savePrepstmt!=null){
				_savePrepstmt.close();
			}
			_savePrepstmt = getConnection().createStatement();
		} catch (Exception e2) {
			// Don't bother changing the connection settings
		}
		try {
			for (int i = 0; i < changedRows.size(); i++) {
				if (taskProgressUpdater != null) {
					taskProgressUpdater.checkCanProceed();
				}
				
				RaptorGridRowModel rowModel = changedRows.get(i);
				if (rowModel != null && rowModel.isDeleted()) {
					if (!deleteRow(rowModel)) {
						errorCount++;
					}
				}		
			}
		
			for (int i = 0; i < changedRows.size(); i++) {
				if (taskProgressUpdater != null) {
					taskProgressUpdater.checkCanProceed();
				}
	
				RaptorGridRowModel rowModel = changedRows.get(i);
				if (rowModel != null && rowModel.isUpdated()) {
					if (!updateRow(rowModel)) {
						errorCount++;
					}
				}
			}
	
			for (int i = 0; i < changedRows.size(); i++) {
				if (taskProgressUpdater != null) {
					taskProgressUpdater.checkCanProceed();
				}
				
				RaptorGridRowModel rowModel = changedRows.get(i);
				if (rowModel != null && rowModel.isNew()) {
					if (!insertRow(rowModel)) {
						errorCount++;
					}
				}
			}
		}catch (Exception ex) {
			// A cancel from checkCanProceed or any other exception ends the loops early. It is
			// counted as an error, so the work done so far is rolled back.
			errorCount++;
		}
		
		if (errorCount > 0) {
			// hmm, failure.. let's rollback
			commit = false;
			try {
				conn.rollback();
			} catch (SQLException ex1) {
			}
		}
		if (commit) {
			// commit unless the caller asked to defer it
			if (!noCommit) {
				commit();
			} else {
				// With noCommit the changes stay pending on the connection. _isCommited is cleared
				// so that isChanged reports them and rollback can undo them.
				_isCommited = false;
			}
		}
		try {
			conn.setAutoCommit(orig_autocommit);
		} catch (Exception e1) {
			// Don't change the autocommit setting
		}
		
		numberOfSaveErrors = errorCount;
		return errorCount;
	}
	
	/**
	 * how many exectution errors did the last save operation have?
	 * 
	 * @return - refer to description
	 */
	int getNumberOfErrors(){
		return numberOfSaveErrors;
	}
	
	/**
	 * @return - the rows changed in the model
	 */
	public List<RaptorGridRowModel> getChangedRows() {
		List<RaptorGridRowModel> updatedRows = new ArrayList<RaptorGridRowModel>();
		
		for ( int i = 0; i < _data.size(); i++) {
			RaptorGridRowModel rowModel = _data.get(i);

			if (rowModel.isDeleted() || rowModel.isNew() || rowModel.isUpdated()) {
				updatedRows.add(rowModel);
			}
		}
		
		return updatedRows;
	}
	
	/**
	 * @return   the list of statements issued in the save operation
	 */
	public List<String> getLog(){
		return _log;
	}

	/**
	 * Get the error message for the specified row (if it exists)
	 * 
	 * @param row
	 * @return
	 */
	public String getErrorMessage(int row) {
		if (row < _data.size()) {
			RaptorGridRowModel rowModel = _data.get(row);
			if (rowModel != null) {
				return rowModel.getErrorMessage();
			}
		}
		
		return null;
	}
	
	/**
	 * Determine if there is an error associated with the row
	 * 
	 * @param row
	 * @return
	 */
	public boolean isRowError(int row) {
		if (row < _data.size()) {
			RaptorGridRowModel rowModel = _data.get(row);
			if (rowModel != null && rowModel.getError()) {
				return true;
			}
		}
		
		return false;
	}	
	
	/**
	 * isRowDeleted -- check to see whether or not the navigator has marked the row for deletion
	 * 
	 * @param row - row to be checked
	 * @return boolean indicating whether or not the row is marked for deletion
	 */
	public boolean isRowDeleted(int row) {
		if (row < _data.size()) {
			RaptorGridRowModel rowModel = _data.get(row);
			if (rowModel != null && rowModel.isDeleted()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Allow the row item to be marked for deletion - if the table can be edited
	 * 
	 * @param row - the row in question
	 * @param bDelete - whether the row should be deleted or removed from the delete set
	 * @return boolean indicating whether or not a change was allowed
	 */
	public boolean markRowDeleted(int row, boolean bDelete) {
		if (row < _data.size()) {
			RaptorGridRowModel rowModel = _data.get(row);
			if (rowModel != null) {
				// Marking a row deleted, or unmarking it, also clears any error from an earlier
				// save.
				rowModel.setDeleted(bDelete);
				// Remove any errors associated with the row
				rowModel.setError(false);
			}
			fireTableDataChanged();
			getRowHeaderModel().fireTableDataChanged();
		}
		return true;
	}
	
	/**
	 * @return the name of the table that is to be modified in the model
	 */
	public String getTableName() {
		return _schemaName + "." + _tablename;
	}
	
	/**
	 * Extract the rowid from the specified row
	 * 
	 * @param rowModel
	 * 
	 * @return String containing rowid
	 */
	protected String getRowId(RaptorGridRowModel rowModel) {
		String rowID = null;
		
		// ROWID is only read from grid column 0, and ORA_ROWSCN from column 1. When those columns
		// were not added, the getters return null and the setters do nothing.
		if (rowModel != null && 
			getColumnName(0).equals(DATA_INTEGRITY_COLS.get(0))) {
			rowID = rowModel.getRow().get(0).getDisplayValue(Integer.MAX_VALUE);
		}
		
		return rowID;
	}
	
	/**
	 * Extract the rowScn from the specified row
	 * 
	 * @param rowModel
	 * 
	 * @return String containing rowscn
	 */
	protected String getRowScn(RaptorGridRowModel rowModel) {
		String rowSCN = null;
		
		if (rowModel != null &&
			getColumnName(1).equals(DATA_INTEGRITY_COLS.get(1))) {
			rowSCN = rowModel.getRow().get(1).getDisplayValue(Integer.MAX_VALUE);
		}
		
		return rowSCN;		
	}

	/**
	 * Assign the rowid to the specified row
	 * 
	 * @param rowModel
	 * @param rowID
	 * 
	 */
	protected void setRowId(RaptorGridRowModel rowModel, String rowID) {		
		if (rowModel != null &&
			getColumnName(0).equals(DATA_INTEGRITY_COLS.get(0))) {
			rowModel.getRow().get(0).setCellData(rowID);
		}
	}
	
	/**
	 * Assign the rowscn to the specified row
	 * 
	 * @param rowModel
	 * @param rowSCN
	 * 
	 */
	protected void setRowScn(RaptorGridRowModel rowModel, String rowSCN) {
		if (rowModel != null &&
			getColumnName(1).equals(DATA_INTEGRITY_COLS.get(1))) {
			rowModel.getRow().get(1).setCellData(rowSCN);
		}
	}	
	
	/**
	 * isCellEditable
	 * 
	 * External tables cannot be edited. For Oracle, a cell can only be edited if
	 * all_updatable_columns shows that its column can be updated.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		
		// External tables cannot be modified
		if (_isExternalTable) {
			return false;
		}
		
		// Cannot edit objects where there are no updatable columns
		if (isOracle() && getEditableColumnNames().size() == 0) {
			return false;
		}
		
		// Cannot change the column if not updatable 
		if (isOracle() && !isColumnEditable(getColumnName(column))) {
			return  false;
		}
		
		// Allow standard columns to be editable
		return true;
	}
	
	/**
	 * isColumnEditable = identify the columns that may be updated
	 * 
	 * @param column - name of column to be checked
	 * 
	 * @return boolean indicating whether or not the column can be edited.
	 */
	public boolean isColumnEditable(String column) {
		for (String columnName : getEditableColumnNames()) {
			// Interned strings are equal by reference exactly when their contents are equal, so
			// this is an exact, case-sensitive match.
			if (columnName.intern() == column.intern()) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Determine if the collection is editable
	 * 
	 * @return boolean indicating if editing is allowed
	 */
	public boolean isEditable() {
		Connections instance = Connections.getInstance();
		String connName = getConnectionName();
		if (( instance.isOracle(connName) || instance.isTimesTen(connName))) {
			if (_isExternalTable) {
				return false;
			}
			if (_dbObject == null) {
				return false;
			}
			if (_dbObject.getObjectType().equals("VIEW") && !_isEditableView) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * get the filter clause.
	 * @return the filter clause
	 */
	public String getFilterClause() {
		return _rstmsql.getWhereClauseFilter();
	}
	/**
	 * set the filter clause.
	 * @param filter the filter clause
	 */
	public void setFilterClause(String filter) {
		_rstmsql.setWhereClauseFilter(filter);
	}
	
	/**
	 * commit - commit all of the changes that have occurred since last save
	 */
	private boolean commit() {
		if (!this.isEditable()) {
			// A model that is not editable is marked committed without calling commit on the
			// connection.
			_isCommited = true;
			return true;
		}
		try {
			getConnection().commit();
			_isCommited = true;
			log(Messages.getString("EditableResultSetTableModel.28"), true); //$NON-NLS-1$
			return true;
		} catch (SQLException e) { 
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			log(Messages.getString("EditableResultSetTableModel.29"), true); //$NON-NLS-1$
		} catch (DBException e) { 
			Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			log(Messages.getString("EditableResultSetTableModel.29"), true); //$NON-NLS-1$
		} 
		_isCommited = false;
		return false;
	}

	/**
	 * Determine whether or not the model has been changed and has not been committed
	 */
	boolean isChanged() {		
		return getChangedRows().size() > 0 || !_isCommited;
	}
	
	/**
	 * createSaveTask - create a task that can be used to save all of the changes in the
	 * model back to the database.
	 * 
	 * The returned task still needs to be submitted for execution.
	 */
	protected RaptorTask<Integer> createSaveTask(String taskName, boolean isDeterminate, IRaptorTaskRunMode runMode, final boolean noCommit) {
		_saveTask = new DatabaseQueryTask<Integer>(
						taskName,
						runMode,
						true,
						true) {
			@Override
			public String getConnectionName() {
				return EditableResultSetTableModel.this.getConnectionName();
			}

			@Override
			public String getQuery() {
				return MessageFormat.format(Messages.getString("EditableResultSetTableModel.31"), EditableResultSetTableModel.this.getTableName()); //$NON-NLS-1$
			}
			
			@Override
			protected Integer doWork() throws TaskException {
				int numErrors = 0;
				try {
					numErrors = EditableResultSetTableModel.this.save(getRaptorTaskProgressUpdater(), noCommit);
				} catch (ExecutionException e) {
					throw new TaskException(e); 
				}
				return Integer.valueOf(numErrors);
			}

		};
		_saveTask.getDescriptor().addListener(getSaveTaskListener());
		return _saveTask;
	}
	
	/**
	 * SaveTaskListener
	 * 
	 * Refreshes the model once a save finished without errors
	 *
	 */
	protected class SaveTaskListener extends RaptorTaskAdapter {
		@Override
		public void taskFinished(RaptorTaskEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						// Starting at 1 means the model refreshes only when the save task has
						// finished and reported no errors.
						int errorCount = 1;
						if (_saveTask != null && !IRaptorTaskStatus.isAlive(_saveTask.getDescriptor().getStatus())) {
							errorCount = _saveTask.getResult();
						}
						if (errorCount <= 0) {
							EditableResultSetTableModel.this.refresh();
						} 
					} catch (final ExecutionException e) {
						Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
					} catch (final InterruptedException e) {
						Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
					}
				}
			});
		}
	}
	
	SaveTaskListener getSaveTaskListener(){
		if(_saveTaskListener==null){
			_saveTaskListener = new SaveTaskListener();
		}
		return _saveTaskListener;
	}

	/* (non-Javadoc)
	 * @see oracle.dbtools.raptor.controls.ResultSetTableModel#isBusy()
	 */
	public boolean isBusy(){
		return (_saveTask !=null && IRaptorTaskStatus.isAlive(_saveTask.getStatus()) ) || isTaskRunning();
	}

	void setLogPage(EditableResultSetTable.DataEditorLogPage logPage) {
		_logPage = logPage;
	}

	private void log(final String message, final boolean force) {
		Runnable logRunnable = new Runnable() {

			@Override
			public void run() {
				if (_logPage!=null) {
					_logPage.log(message, force);
				}
			}
		};
		// The log page is always updated on the event dispatch thread.
		if (SwingUtilities.isEventDispatchThread()) {
			logRunnable.run();
		} else {
			SwingUtilities.invokeLater(logRunnable);
		}
	}		
	private static void setCommitProps(){
		boolean _postOnRowChg = dbConfig.getBoolean("DATAEDITOR_POSTONROWCHANGE");
	    boolean _commitOnChange = dbConfig.getBoolean("DATAEDITOR_AUTOCOMMIT");
	    
	       // Exactly one of the three commit flags ends up true: deferred DML, immediate DML with
	       // deferred commit, or immediate DML with immediate commit.
	       if (!_postOnRowChg) {
			DML_DEFER_COMMIT_DEFER = true;
			DML_IMMIDIATE_COMMIT_DEFER = false;
			DML_IMMIDIATE_COMMIT_IMMIDIATE = false;
		} else {
			if (_postOnRowChg && !_commitOnChange) {	
				DML_DEFER_COMMIT_DEFER = false;
				DML_IMMIDIATE_COMMIT_DEFER = true;
				DML_IMMIDIATE_COMMIT_IMMIDIATE = false;
			} else if (_postOnRowChg && _commitOnChange) {	
				DML_DEFER_COMMIT_DEFER = false;
				DML_IMMIDIATE_COMMIT_DEFER = false;
				DML_IMMIDIATE_COMMIT_IMMIDIATE = true;
			}
		}
	}
	
	private static class OVPreferenceChangeListener extends StructureChangeListener {
		@Override
		public void structureValuesChanged(StructureChangeEvent event) {
			ChangeInfo[] changes = event.getChangeDetails();
			for (ChangeInfo change : changes) {
				String changedProperty = change.getPropertyLocalName();
				// commit properties
				if ("DATAEDITOR_POSTONROWCHANGE".equals(changedProperty)  || "DATAEDITOR_AUTOCOMMIT".equals(changedProperty)) {
					   setCommitProps();
				}
	
			}
		}
	}	
	static boolean isPostOnRowChange(){
		return DML_IMMIDIATE_COMMIT_DEFER || DML_IMMIDIATE_COMMIT_IMMIDIATE;
	}
}
