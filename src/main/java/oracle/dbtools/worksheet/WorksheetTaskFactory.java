/*
 * Builds the background task that runs one worksheet query and turns its result set into a grid
 * model. getTask wraps the query task, makes it cancellable but not pausable, and registers the
 * caller's status consumer. doWork prompts for bind values, locks the named connection, and
 * prepares and runs the statement. It passes the result to openModel. The prepared statement is
 * kept in a field so cancel can stop the running query from another thread. SQL and database
 * failures are wrapped in TaskException, the form whose SQLException cause the results panel
 * unwraps.
 */
package oracle.dbtools.worksheet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.logging.IStatusMessageConsumer;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.dialogs.BindDialog;
import oracle.dbtools.raptor.models.ResultSetTableModel;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.DBException;

/**
 * Creates worksheet tasks.
 *
 */
public class WorksheetTaskFactory
{
  /**
   * Create and return a task for the connection.
   * @param connectionName connection name to run the query on.
   * @param worksheetCommand command to run.
   * @param _statusMessageConsumer consumer registered on the task.
   * @return a WorksheetTask  
   */
  public static AbstractWorksheetTask<?> getTask(String connectionName, ISQLCommand worksheetCommand, IStatusMessageConsumer _statusMessageConsumer)
  {
    AbstractWorksheetTask<?> task = null;
    task = getSelectQueryTask(connectionName, worksheetCommand);
    if (task != null) {
    	task.setCancellable(true);
    	task.setPausable(false);
    }
    task.registerConsumer(_statusMessageConsumer);
    return task;
  }

  private static AbstractWorksheetTask<ResultSetTableModel> getSelectQueryTask(final String connectionName, final ISQLCommand command) {
    // Each call gives a new anonymous task that keeps the connection name and command passed in.
    return new AbstractWorksheetTask<ResultSetTableModel>("Run Query", IRaptorTaskRunMode.TASKVIEWER) {
    	private PreparedStatement m_pstmt;
    	@Override
    	public String getConnectionName() {
    	  return connectionName;
    	}
    	
    	@Override
    	protected ResultSetTableModel doWork() throws TaskException {
    		String sql= command.getSql();

    		setMessage(Messages.getString("WorksheetTaskFactory.1") + sql);
    		Connection conn=null;
    		final Map bindMap = BindDialog.getBindValues(sql);
    		// A null bind map makes the task return a null model without touching the connection.
    		if(bindMap==null){
    			return null;
    		}
    		ResultSetTableModel model = null; 
    		try {
    			// The connection is locked before it is fetched. The finally block unlocks it on
    			// every path, including the early return when no connection is found.
    			Connections.getInstance().lock(connectionName);
    			conn = Connections.getInstance().getConnection(connectionName);
    			if(conn==null){
    				return null;
    			}
   				DBUtil dbUtil = DBUtil.getInstance(conn);
   				m_pstmt = dbUtil.prepareExecute(sql,bindMap);
   				// Escape processing is turned off so JDBC escape syntax in the SQL is sent to the
   				// database unchanged.
   				m_pstmt.setEscapeProcessing(false);
   				
    			ResultSet rs = m_pstmt.executeQuery();
    			model=openModel(conn,rs, sql,bindMap,_statusMessageConsumer);
    			setMessage(Messages.getString("WorksheetTaskFactory.2"));
    		} catch (SQLException sqle) {
    	    	setMessage(Messages.getString("WorksheetTaskFactory.3")+sqle.getMessage());
    			throw new TaskException(sqle);
    		} catch (DBException dbe) {
    	    	setMessage(Messages.getString("WorksheetTaskFactory.4")+dbe.getMessage());
    			throw new TaskException(dbe);
    		} finally {
    			Connections.getInstance().unlock(connectionName);
    		}

    			return model ;
    	}
    	
        @Override
        public boolean cancel() {
    		if (m_pstmt != null) {
    			try {
    				m_pstmt.cancel();
    				return true;
    			} catch (SQLException e) {
    		        Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getMessage(), e);
    			}
    			return false;
    		} else {
    			return super.cancel();
    		}
    	}
    	
    	@Override
    	public ISQLCommand getSqlCommand() {
    		return command;
    	}
    };
}
  /**
   * Sets up a model on an open result set: the connection, the SQL when it is not null and the
   * binds are attached. Column names are left untranslated, threading is off and the sort column
   * is -1. It is then opened with false and returned.
   */
  public static ResultSetTableModel openModel(Connection conn, ResultSet rs, String command,Map<String, Object> bindMap, IStatusMessageConsumer statusMessageConsumer) {
	  ResultSetTableModel rsmodel = new ResultSetTableModel();
	  rsmodel.registerConsumer(statusMessageConsumer);
	  rsmodel.setResultSet(rs);
	  rsmodel.setConn(conn);
	  if(command !=null){
		    rsmodel.setSql(command);
		  }
	  rsmodel.setBindMap(bindMap);
	  rsmodel.setTranslatedColNames(false);
	  rsmodel.setThreaded(false);
	  rsmodel.setSortCol(-1);
	  rsmodel.open(false);
	  return rsmodel;
	}
}
