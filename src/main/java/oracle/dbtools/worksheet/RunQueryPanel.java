/*
 * Shows the result of one background worksheet query task as a tab, either as a result table or as
 * an error text. The constructor builds the toolbar and the "running" label and registers a task
 * listener. While the task is alive the listener locks the panel through a JXLayer LockableUI.
 * Once the task stops, the listener calls refreshPanelUI on the event thread, which builds the
 * table or the error view. refresh() closes the old result model, gets a new task for the same SQL
 * command from WorksheetTaskFactory, attaches a fresh listener and queues it. tabClosed() can
 * cancel a live task and then closes the model in a background task.
 */
package oracle.dbtools.worksheet;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.dbtools.logging.IStatusMessageConsumer;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskStatus;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.raptor.controls.ResultSetTable;
import oracle.dbtools.raptor.dialogs.CreateDialogArb;
import oracle.dbtools.raptor.dialogs.actions.TableExportAction;
import oracle.dbtools.raptor.images.RaptorImage;
import oracle.dbtools.raptor.models.ResultSetTableModel;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.oerr.Oerr;
import oracle.dbtools.raptor.utils.oerr.OerrException;
import oracle.dbtools.worksheet.commands.CommandsResources;
import oracle.dbtools.worksheet.editor.ITabbedNameListener;
import oracle.ide.controls.ToggleAction;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;

public final class RunQueryPanel extends AbstractWorksheetResultPanel implements IStatusMessageConsumer {
	private static final long serialVersionUID = 1L;
	// tab name
	private String m_tabName = Messages.getString("RunQueryPanel.0"); //$NON-NLS-1$
	// state field
	private WorksheetState m_state = WorksheetState.CLOSED;
	// db task
	private WorksheetQueryTask<? extends ResultSetTableModel> _dbQueryTask;
	// results table
	private ResultSetTable _resultsTable;
	// run query label
	private JLabel _runningLabel = new JLabel();
	// status label
	private JLabel _statusLabel = new JLabel();
	// id
	private String m_id = null;
	// connection name
	private String _connName = null;
	// tab name listener
	private ITabbedNameListener m_tabbedNameListener = null;
	// refresh
	protected int REFRESH_CMD_ID = 51;
	/**
	 * Holds the table or error view; refreshPanelUI creates a new one each time it runs, and
	 * refresh() removes it from _resultsPanel.
	 */
	protected JScrollPane _scrollPane;
	protected ToggleAction _refreshAction = null;
	// locks the panel while the task is running
	private LockableUI lockableUI;

	/**
	 * 
	 * @param id the panel id
	 * @param dbQueryTask the query task whose results are shown
	 * @param tabbedNameListener notified when the tab name changes
	 */
	public RunQueryPanel(String id, WorksheetQueryTask<? extends ResultSetTableModel> dbQueryTask, ITabbedNameListener tabbedNameListener) {
		super();
		m_id = id;
		_dbQueryTask = dbQueryTask;
		m_tabbedNameListener = tabbedNameListener;
		// The connection name is taken once here; getConnectionName() returns this cached value,
		// and refresh() passes it to the factory for each new task.
		_connName = _dbQueryTask.getConnectionName();
		// The toolbar button re-runs the query through refresh(); the listener enables it only
		// after a task has stopped.
		_refreshAction = new ToggleAction(CreateDialogArb.getString("DATAED_REFRESH"), OracleIcons.getIcon("refresh.png")){
			@Override
			public void actionPerformed(ActionEvent evt) {
				refresh();
			}
		};
		// The refresh button is added to the toolbar only when the refresh command id is not
		// NULL_CMD_ID.
		if (REFRESH_CMD_ID != NULL_CMD_ID) {
			_toolbar.add(_refreshAction);
		}
		// disabled until the task has finished
		_refreshAction.setEnabled(false);
		// add space to the right of the toolbar
		_toolbar.addSeparator();
		_toolbar.add(javax.swing.Box.createHorizontalStrut(5));
		_statusLabel.setOpaque(false);
		_toolbar.add(_statusLabel);
		// Line breaks and tabs in the query become spaces so the label stays on one line. For
		// example, "select *\r\nfrom dual" becomes "select * from dual", because the "\r\n"
		// alternative is tried first and a CRLF pair yields one space, not two.
		_runningLabel.setText(Messages.getString("RunQueryPanel.1")+_dbQueryTask.getQuery().replaceAll("\r\n|[\r\n\u2028\u2029\u0085]|\t", " ")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		_runningLabel.setIcon(RaptorImage.getIcon(CommandsResources.get("COMMAND_RUNNING_ICON")));
		_runningLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		_runningLabel.setAlignmentY(JLabel.LEFT_ALIGNMENT);
		// add the run query label at the top of the results panel
		_resultsPanel.add(_runningLabel,new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		_mainPanel.add(_resultsPanel,new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// From here on every status change of the task reaches RunQueryPanelTaskListener, which
		// locks and unlocks the panel and fills in the results.
		_dbQueryTask.getDescriptor().addListener(new RunQueryPanelTaskListener());
		
		// add the locked ui JXLayer
		lockableUI = new LockableUI( );
		// The layer wraps _mainPanel so that LockableUI can block input to it while the task runs.
		this.add(new JXLayer<JComponent>(_mainPanel, lockableUI), new GridBagConstraints(0, 0, 1,1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	public void tabClosed() {
		if (_dbQueryTask != null) {
			// check if task is busy and confirm abort
			if (IRaptorTaskStatus.isAlive(_dbQueryTask.getDescriptor().getStatus())) {
				// The user is asked only when the task is still alive; the cancel request is sent
				// only if they confirm.
				if (MessageDialog.confirm(this, Messages.getString("RunQueryPanel.4"), Messages.getString("RunQueryPanel.5"), null)) {  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					_dbQueryTask.requestCancel();
				}
			}
			
			// close the result model in a background task
			@SuppressWarnings("rawtypes")
			DatabaseQueryTask closeTask = new DatabaseQueryTask<Void>("ResultSetTable Close",  //$NON-NLS-1$ 
					IRaptorTaskRunMode.NO_GUI,	false,
					false
					) {
				// Fetching and closing the result model run in a NO_GUI task queued with the task
				// manager, not on the thread that closed the tab.
				@Override
				protected Void doWork() throws TaskException {
					try {
						ResultSetTableModel rstm = _dbQueryTask.getResult();
						rstm.close();
					} catch (InterruptedException e) {
						Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e); 
					} catch (ExecutionException e) {
						Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e); 
					}
					return null;
				}
				@Override
				public String getConnectionName() {
					return _dbQueryTask.getConnectionName();
				}
				public String getQuery() {
					return _dbQueryTask.getConnectionName();
				}};
			// add this task to the task manager to start execution
			RaptorTaskManager.getInstance().addTask(closeTask);
		}

	}

	@Override
	public String getTabLabel() {
		return m_tabName;
	}

	@Override
	public boolean printOutput() {
		// Returns false when no result table exists yet or when printing throws.
		if (_resultsTable != null) {
			try {
				return _resultsTable.print();
			} catch (PrinterException e) {
				Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(),e);
			}
		}
		return false;
	}

	@Override
	public void setTabLabel(String tabName) {
		m_tabName = tabName;
		if (m_tabbedNameListener != null) {
			m_tabbedNameListener.tabNameSet(tabName);
		}
	}

	@Override
	public boolean isCloseable() {
		return true;
	}

	@Override
	public JComponent getGUI() {
		return this;
	}

	protected final class RunQueryPanelTaskListener implements
			IRaptorTaskListener {

		@Override
		public void stateChanged(RaptorTaskEvent taskEvent) {
			// update the ui
			if (!IRaptorTaskStatus.isAlive(taskEvent.getTaskDescriptor().getStatus())) {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						refreshPanelUI();
						lockableUI.setLocked(false);
					}
				};
				// SwingUtilities.invokeAndWait throws if called on the event thread, so the
				// runnable runs directly there. From other threads the listener waits until the UI
				// has been updated.
				if (SwingUtilities.isEventDispatchThread()) {
					runnable.run();
				} else {
					try {
						SwingUtilities.invokeAndWait(runnable);
					} catch (InterruptedException e) {
						Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(),e);
					} catch (InvocationTargetException e) {
						Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(),e);
					}
				}
			} else {
				lockableUI.setLocked(true);
			}
		}		
		@Override
		public void progressChanged(RaptorTaskEvent taskEvent) {
		}
		@Override
		public void messageChanged(RaptorTaskEvent taskEvent) {
		}
	}

	/**
	 * updates the panel elements after a refresh
	 */
	public void refreshPanelUI() {
		JComponent topElement = null; 
		// enable rerun action once the task is no longer running
		if (IRaptorTaskStatus.isAlive(_dbQueryTask.getStatus())) {
			_refreshAction.setEnabled(false);			
		} else {
			_refreshAction.setEnabled(true);			
		}
		// A table is built only for a task that finished and was not cancelled; failed or
		// cancelled tasks take the error branch below.
		if (_dbQueryTask.getStatus() == IRaptorTaskStatus.FINISHED && !_dbQueryTask.getDescriptor().isCancelled()) {
			// build result table
			// get result from connection
			try {
				// The table is built once per task; refresh() sets it back to null so the next run
				// builds a new one.
				if (_resultsTable == null) {
					// conn for passing to ResultSetTable so errors can be reported properly
					Connections.getInstance().getConnection(_dbQueryTask.getConnectionName());
					ResultSetTableModel model = _dbQueryTask.getResult();
					// A finished task with no model is turned into an ExecutionException. The
					// catch below then shows it as error text.
					if (model == null) {
						throw new ExecutionException(Messages.getString("RunQueryPanel.7"), null); //$NON-NLS-1$
					}
					_resultsTable = new ResultSetTable();
					_resultsTable.setTranslatedColNames(false);
					_resultsTable.setThreaded(false);
					_resultsTable.setSql(_dbQueryTask.getQuery());
					_resultsTable.setModel(model, true);
					topElement = _resultsTable;
				}
			} catch (ExecutionException e) {
				// A cancellation wrapped as the cause is shown with a fixed message instead of the
				// exception text.
				if(e.getCause() instanceof CancellationException){
					topElement = createErrorComp(new Exception(Messages.getString("RunQueryPanel.8"))); //$NON-NLS-1$
				}else{
					topElement = createErrorComp(e);
				}
			} catch (Exception e) {
				topElement = createErrorComp(e);
			}
		} else if (_dbQueryTask.getStatus() == IRaptorTaskStatus.FAILED || _dbQueryTask.getDescriptor().isCancelled()) {
			// get the task result to generate errors
			try {
				// getResult on a failed or cancelled task throws, and the exception is turned into
				// the error view. If it returns normally, topElement stays null and the scroll
				// pane is empty.
				_dbQueryTask.getResult();
			} catch (ExecutionException e) {
				topElement = createErrorComp(e);
			} catch (InterruptedException e) {
				topElement = createErrorComp(e);
			}
		}
		_scrollPane = new JScrollPane(topElement);
		_scrollPane.setName(_dbQueryTask.getQuery());
		// Row 1 puts the results beneath the running label, which was added first to
		// _resultsPanel.
		_resultsPanel.add(_scrollPane,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 5, 5), 0, 0));
		_runningLabel.setIcon(null);

	}

	/**
	 * Builds a read-only text area describing the given error.
	 * @param e the error to show
	 * @return the error text area
	 */
	private JTextArea createErrorComp(Exception e) {
		// The label icon switches to the exception icon whenever an error view is built.
		_runningLabel.setIcon(OracleIcons.getIcon("exception.png"));
		JTextArea errTextArea = new JTextArea();
		errTextArea.setEditable(false);
		String errorStr = null;
		SQLException se = null;
		// The SQLException is searched in three places: the exception itself, its cause, or the
		// cause of a TaskException cause. For example, ExecutionException wrapping TaskException
		// wrapping SQLException gives the innermost SQLException.
		if (e instanceof SQLException) {
			se = (SQLException) e;
		} else if (e.getCause() instanceof SQLException) {
			se = (SQLException) e.getCause();
		} else if (e.getCause() instanceof TaskException) {
			TaskException te = (TaskException) e.getCause();
			if (te.getCause() instanceof SQLException) {
				se = (SQLException) te.getCause();
			}
		}
		//check if we have got a SQLException and that it was a sql problem e.g alter session etc. not tasks errors
		if(se!= null){
			errorStr = se.getLocalizedMessage();
			// Messages containing "ORA" get the oerr explanation appended. If oerr fails, the
			// plain message is kept.
			if(errorStr != null && errorStr.indexOf("ORA") > -1){ //$NON-NLS-1$
				//see if we can add a more detailed explanation by calling oerr
				Oerr oerr = new Oerr();
				try { 
					errorStr += oerr.oerr(errorStr); 
				} catch (OerrException ex) { }
			}
		}
		// Without a SQL message, a wrapped cancellation gets a fixed text; anything else uses the
		// exception's own localized message.
		if (errorStr == null) {
			if(e.getCause() instanceof CancellationException){
				errorStr = Messages.getString("RunQueryPanel.10"); //$NON-NLS-1$
			}else{
				errorStr = e.getLocalizedMessage();
			}
		}
		errTextArea.setText(errorStr);
		return errTextArea;
	}

	@Override
	public WorksheetState getState() {
		return m_state;
	}

	@Override
	public Icon getTabIcon() {
		return RaptorImage.getIcon(CommandsResources.get("RUN_SCRIPT_ICON"));
	}

	@Override
	public void setState(WorksheetState state) {
		m_state = state;
		
	}

	@Override
	public String getID() {
		return m_id;
	}

	@Override
	public String getTabToolTip() {
		// The tooltip shows the original SQL of the command, or the tab label when there is no
		// task.
		return _dbQueryTask != null ? _dbQueryTask.getSqlCommand().getSQLOrig() : getTabLabel();
	}

	@Override
	public void clear() {
	}
	
	@Override
	public String getConnectionName() {
		return _connName;
	}

	@Override
	public String getOutputText() {
		return null;
	}

	@Override
	public String getSQL() {
		return _dbQueryTask.getQuery();
	}

	@Override
	protected void initCommands() {
		// The clear command is turned off by giving it NULL_CMD_ID, matching the empty clear().
		CLEAR_CMD_ID = NULL_CMD_ID;
	}
	
	@Override
    public void publishStatusMessage(String message, Exception exc){
		
    }

	@Override
	public void setStatusMessage(final String message, Exception exc) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				_statusLabel.setText(message);
			}};
		// Label text must change on the event thread. Other threads post the change with
		// invokeLater and return at once.
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();		
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}

	@Override
	public boolean saveOutput() {
		// The CSV export dialog opens only when a result table exists; the method returns true
		// either way.
		if(_resultsTable!=null) {
			TableExportAction tpa = new TableExportAction();
			tpa.setTable(_resultsTable);
			tpa.setArgs("csv");
			tpa.launchDlg();
		}
		return true;
	}
	
	@SuppressWarnings("unchecked")
	protected void refresh(){
		// get task from the factory using same parameters as for this task and run it
		_runningLabel.setIcon(RaptorImage.getIcon(CommandsResources.get("COMMAND_RUNNING_ICON")));
		// Clearing the table makes refreshPanelUI build a new one for the next task.
		_resultsTable = null;
		_resultsPanel.remove(_scrollPane);
		// close the result model of the previous task before it is replaced
		try {
			// The old model is closed before _dbQueryTask is replaced, because after that this
			// panel no longer holds a reference to it.
			ResultSetTableModel oldModel = _dbQueryTask.getResult();
			if (oldModel != null) {
				oldModel.close();
			}
		} catch (InterruptedException e) {
			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
		} catch (ExecutionException e) {
			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
		} catch (CancellationException e) {
			// a cancelled task has no result model to close
		}
		// The new task reuses this panel's connection name and the same SQL command object, and
		// this panel is passed along to the factory.
		_dbQueryTask = (WorksheetQueryTask<? extends ResultSetTableModel>)
			WorksheetTaskFactory.getTask(this.getConnectionName(),_dbQueryTask.getSqlCommand(),this);
		
		// The listener is attached before the task is queued, so the new task's status changes
		// lock the panel and fill it when done.
		_dbQueryTask.getDescriptor().addListener(new RunQueryPanelTaskListener());
		RaptorTaskManager.getInstance().addTask(_dbQueryTask,Collections.EMPTY_LIST,Collections.EMPTY_LIST);
	}

}
