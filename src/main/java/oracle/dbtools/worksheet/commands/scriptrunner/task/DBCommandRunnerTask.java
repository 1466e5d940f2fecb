/*
 * Base background task that runs the SQL in a worksheet editor against the worksheet's connection.
 * The full constructor prepares a ScriptRunnerContext (connection, editor, config paths, NLS map,
 * run-script flag) and a reader over the editor's text buffer. doWork either gives the selection
 * to the parser and loops over its statements or hands the no-selection case to the subclass, and
 * it always restores the cursor and calls cleanup. For each statement, runCommand highlights it,
 * delegates execution to tailoredRunCommand and forwards DBMS output to the DBMS output pane.
 */
package oracle.dbtools.worksheet.commands.scriptrunner.task;

import java.io.BufferedOutputStream;
import java.io.Reader;
import java.sql.Connection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.raptor.config.DBConfig;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.worksheet.Messages;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.commands.dbmsoutput.DbmsOutputDockableFactory;
import oracle.dbtools.worksheet.commands.dbmsoutput.DbmsOutputPane;
import oracle.dbtools.worksheet.commands.scriptrunner.ConsumerManager;
import oracle.dbtools.worksheet.commands.scriptrunner.ScriptRunnerProvider;
import oracle.dbtools.worksheet.commands.scriptrunner.api.AStatementRunnerTask;
import oracle.dbtools.worksheet.commands.scriptrunner.api.IScriptConsumer;
import oracle.dbtools.worksheet.commands.scriptrunner.extension.ScriptRunnerHook;
import oracle.dbtools.worksheet.scriptparser.api.IScriptParser;
import oracle.dbtools.worksheet.sqlhistory.SqlEditorHistory;
import oracle.dbtools.worksheet.utils.CursorUI;
import oracle.dbtools.worksheet.utils.TextBufferReader;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.db.DBException;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.BasicEditorPane;

/*
 * A pulling together of code... getting the SQL from the worksheet,
 * getting the lines to highlight as being executed and generally
 * fiddling with the cursor position
 */
public abstract class DBCommandRunnerTask extends DatabaseQueryTask<Void> {
	/**
	 * One context per task, shared by every command it runs. It also holds the running statement
	 * count under "current_cmd_count".
	 */
	private ScriptRunnerContext m_scriptRunnerContext = new ScriptRunnerContext();
	private Reader m_reader = null;
	protected String m_connectionName = null;
	WorksheetContext m_worksheetContext = null;
	/**
	 * Set when a CancellationException is seen, and used by doWork to skip the completion message.
	 */
	boolean m_isCanceled = false;
	Connection m_connection = null;
	protected String m_id = null;
	protected ConsumerManager m_consumerManager = null;
	/**
	 * Built lazily by getParser from the context and m_reader. Only the full constructor sets
	 * m_reader.
	 */
	IScriptParser m_scriptParser = null;
	IRaptorTaskRunMode m_runMode = null;
	Logger m_logger = Logger.getLogger(this.getClass().getName());

	public DBCommandRunnerTask(String name, IRaptorTaskRunMode runAs,
			boolean cancelable, boolean uiEnabled) {
			super(name, runAs, cancelable, uiEnabled);
	}

	public DBCommandRunnerTask(String name, IRaptorTaskRunMode runAs,
			boolean cancelable, boolean uiEnabled, boolean wrapCalledCode) {
		super(name, runAs,cancelable,uiEnabled, wrapCalledCode);
	}

	public IRaptorTaskRunMode getRunMode() {
		return m_runMode;
	}

	/**
	 * afterLoopProcessing runs after the loop even when a statement throws, because every
	 * exception is caught inside. An ExecutionException caused by cancellation marks the task
	 * canceled, and any other exception is logged.
	 */
	protected void loopThroughAllStatements() {
		IScriptParser parser = getParser();
		beforeLoopProcessing();
		try {
			// Stops when the parser has no more statements or the current thread has been
			// interrupted.
			while (parser.hasNext() && !isInterupted()) {
				// The count goes up before the statement runs, so the first statement gets 1.
				incrementCMDCount();
				checkCanProceed();
				// checkCanProceed may throw ExecutionException, which leaves the loop through the
				// catch below. The interrupt flag is checked again before next() is consumed.
				if (!isInterupted()) {
					checkCanProceed();
					// hasNext() is called after next(), so it tells the command whether another
					// statement follows it.
					runCommand(parser.next(), true, parser.hasNext(), getCMDCount());
				}
			}
		} catch (ExecutionException e) {
			if (!(e.getCause() instanceof CancellationException)) {
				m_logger.log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			} else {
				m_isCanceled = true;
			}
		} catch (Exception e) {
			m_logger.log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
		}
		afterLoopProcessing();
	}

	/**
	 * A missing property counts as 0: the first call stores 1, the next stores 2.
	 */
	private void incrementCMDCount() {
		int count = getNotNullCMDCount();
		m_scriptRunnerContext.putProperty("current_cmd_count", count + 1);
	}

	private int getNotNullCMDCount() {
		Integer count = (Integer) m_scriptRunnerContext.getProperty("current_cmd_count");
		if (count == null) {
			count = 0;
		}
		return count;
	}

	private int getCMDCount() {
		return getNotNullCMDCount();
	}

	protected IScriptParser getParser() {
		if (m_scriptParser == null) {
			m_scriptParser = ScriptRunnerHook.getScriptParser(getScriptRunnerContext(), m_reader);
		}
		return m_scriptParser;
	}

	@Override
	protected Void doWork() {
		// The scope is captured from the editor before running so the finally block can restore
		// the cursor and selection.
		CommandRunnerScope scope = new CommandRunnerScope(m_worksheetContext.getEditor());
		startup();
		try {
			m_scriptParser = getParser();
			// With a selection, the parser is limited to its offsets and given the start line.
			// Without one, the subclass decides what to run.
			if (scope.isSelection()) {
				m_scriptParser.setSelectedPos(scope.getSelectionStart(), scope.getSelectionEnd(),
						scope.getSelectionStartLine());
				loopThroughAllStatements();
			} else {
				handleNoSelection(scope);
			}
		} finally {
			// Runs whether or not execution threw. The completion message is skipped only when
			// cancellation was detected.
			resetCursor(scope);
			cleanup();
			if (!m_isCanceled) {
				setMessage(Messages.getString("ScriptRunnerTask.3"));
			}
		}
		return null;
	}

	/**
	 * The thread is started only if checkCanProceed does not throw and the current thread is not
	 * interrupted. A cancellation cause sets m_isCanceled instead of logging.
	 */
	void runTaskInNewThread(Thread thread) {
		try {
			checkCanProceed();
			if (!Thread.currentThread().isInterrupted()) {
				thread.start();
			}
		} catch (ExecutionException e) {
			if (e.getCause() instanceof CancellationException) {
				m_isCanceled = true;
			} else {
				m_logger.log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
			}
		}
	}

	/**
	 * Thread.isInterrupted reads the flag without clearing it, so repeated checks keep seeing the
	 * interrupt.
	 */
	boolean isInterupted() {
		return Thread.currentThread().isInterrupted();
	}

	protected void runTaskInThisThread(AStatementRunnerTask task) {
		task.runMe();
	}

	private String getDatabaseProductName() {
		return Connections.getInstance().getConnectionInfo(m_connectionName).getProperty("subtype");
	}

	/**
	 * Only a top-level context is reset. reInitOnExit is chosen when an exit was recorded, and
	 * reInitNoExit otherwise.
	 */
	void reinitializeTheScriptRunnerContext() {
		if (m_scriptRunnerContext.getTopLevel()) {
			if (m_scriptRunnerContext.getExited()) {
				m_scriptRunnerContext.reInitOnExit();
			} else {
				m_scriptRunnerContext.reInitNoExit();
			}
		}
	}

	void closeAnyIntermediateConnection() {
		if (getScriptRunnerContext().getCloseConnection()) {
			getScriptRunnerContext().closeCurrentConnection();
		}
	}

	/**
	 * Flush and close errors are logged, not thrown, so a failing pipe does not stop the caller.
	 */
	void closeThePipeStream(BufferedOutputStream stream) {
		try {
			stream.flush();
			stream.close();
		} catch (Exception e) {
			m_logger.log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
		}
	}

	/**
	 * Queued on the event dispatch thread, so it runs after the current UI events, not right away.
	 */
	void resetCursor(CommandRunnerScope scope) {
		BasicEditorPane bep = m_scriptRunnerContext.getEditorComponenet();
		SwingUtilities.invokeLater(new CursorUI(scope.getCursorPosition(), scope.isSelection(),
				scope.getSelectionStart(), scope.getSelectionEnd(), bep));
	}

	/**
	 * Order per statement: highlight and status message, then execution, then DBMS output. DBMS
	 * output is enabled and its flags are cleared only when the command asked for it, and any
	 * pending output text is sent to the DBMS output pane.
	 */
	protected void runCommand(ISQLCommand cmd, boolean addToHistory, boolean hasMoreStatements, int statementIdAsCount) {
		highLightThisStatement(cmd);
		setMessage(Messages.getString("WorksheetTaskFactory.1") + cmd.getSql());
		tailoredRunCommand(cmd, addToHistory, hasMoreStatements, statementIdAsCount);
		if (getScriptRunnerContext().isDbmsEnabled()) {
			enableDbmsOutput();
			getScriptRunnerContext().clearDbmsFlags();
		}
		String dbmsStr = getScriptRunnerContext().popDbmsOutput();
		if (dbmsStr != null) {
			setDbmsOutputDockable(dbmsStr);
		}
	}

	/**
	 * A command is saved only if it did not fail, is not a comment, and the worksheet is a
	 * temporary file.
	 */
	protected void saveHistory(ISQLCommand cmd) {
		if (cmd.getProperty("EXECUTEFAILED") == null
				&& SQLCommand.StmtSubType.G_S_COMMENT_PLUS != cmd.getStmtSubType()
				&& m_worksheetContext.isTemporaryFile()) {
			// @ and @@ commands go to the script history, everything else to the SQL history
			if (SQLCommand.StmtSubType.G_S_ATNESTED != cmd.getStmtSubType()
					&& SQLCommand.StmtSubType.G_S_AT != cmd.getStmtSubType()) {
				SqlEditorHistory.getInstance().saveSql(cmd.getSQLOrig().trim(),
						Connections.getDisplayName(Connections.getInstance().getConnectionName(m_connection)),
						SqlEditorHistory.TYPE_SQL_HISTORY);
			} else {
				SqlEditorHistory.getInstance().saveSql(cmd.getSQLOrig().trim(),
						Connections.getDisplayName(Connections.getInstance().getConnectionName(m_connection)),
						SqlEditorHistory.TYPE_SCRIPT_HISTORY);
			}
		}
	}
	
	/**
	 * If getConnection throws DBException, the error is only logged. m_connection then stays null
	 * and the product-name property is never set, but the rest of the context is still prepared.
	 */
	public DBCommandRunnerTask(WorksheetContext worksheetContext,
			ConsumerManager consumerManager, String actionCommand, IRaptorTaskRunMode runMode, String name) {
		super(name, runMode, true, true);
		m_id = actionCommand;
		m_connectionName = worksheetContext.getConnectionName();
		m_worksheetContext = worksheetContext;
		m_consumerManager = consumerManager;
		m_runMode = runMode;

		try {
			m_connection = Connections.getInstance().getConnection(
					m_connectionName);
			// The product name is the "subtype" property from the connection's info.
			m_scriptRunnerContext.putProperty("sqldev.script.runner.connection.properties",getDatabaseProductName());
		} catch (DBException e) {
			m_logger.log(Level.SEVERE, e.getStackTrace()[0].toString(),e);
		}
		BasicEditorPane bep = worksheetContext.getEditor();
		final BasicDocument bdoc = (BasicDocument)bep.getDocument();
		TextBuffer tb = bdoc.getTextBuffer();
		// The reader covers the whole editor buffer. A selection is applied later through the
		// parser in doWork.
		m_reader = new TextBufferReader(tb);
		// data input to script runner
		DBConfig dbconfig = DBConfig.getInstance();
		
		m_scriptRunnerContext.putProperty("DBConfig.DEFAULT_PATH", 
				dbconfig.getString("DEFAULTPATH"));

		m_scriptRunnerContext.putProperty("DBConfig.GLOGIN", new Boolean(dbconfig.getBoolean("GLOGIN").booleanValue()));
		m_scriptRunnerContext.putProperty("DBConfig.GLOGIN_FILE", dbconfig.getString("GLOGIN_FILE"));
		m_scriptRunnerContext.putProperty("script.runner.node.url", m_worksheetContext.getFileURL());
		m_scriptRunnerContext.setEditorComponenet(bep);
		// The run-script flag is true only for the Worksheet.RunScript action id.
		m_scriptRunnerContext.setIsRunScript(ScriptRunnerProvider.ACTION_RUNSCRIPT.equals(m_id));
		m_scriptRunnerContext.setCurrentConnection(m_connection);
		// Current and base connection start out as the same connection.
		m_scriptRunnerContext.setBaseConnection(m_connection);
		m_scriptRunnerContext.setNLSMap(DBConfig.getInstance().getNLSMap());
	}

	public ConsumerManager getConsumerManager() {
		return m_consumerManager;
	}

	protected void setDbmsOutputDockable(String dbmsStr) {
		DbmsOutputPane dop = DbmsOutputPane.getInstance(DbmsOutputDockableFactory.getDbmsDockable());
		dop.setDbmsOutputResult(getScriptRunnerContext(), dbmsStr);
	}

	protected void enableDbmsOutput() {
		DbmsOutputPane dop = DbmsOutputPane.getInstance(DbmsOutputDockableFactory.getDbmsDockable());
		// Output is enabled only when the DBMS output pane already has a current connection.
		if (dop.getCurrentConnection() != null) {
			dop.enableDbmsOutput(getScriptRunnerContext());
		}
	}

	protected Connection getCurrentConnection() {
		return m_scriptRunnerContext.getCurrentConnection();
	}

	protected ScriptRunnerContext getScriptRunnerContext() {
		return m_scriptRunnerContext;
	}

	/**
	 * Subclass hooks: doWork calls startup and handleNoSelection, loopThroughAllStatements calls
	 * the before and after hooks around the loop, and runCommand calls tailoredRunCommand for each
	 * statement.
	 */
	protected abstract IScriptConsumer getInitialConsumer();
	protected void startup() {}
	protected abstract void handleNoSelection(CommandRunnerScope crs);
	protected abstract void cleanup();
	protected abstract void beforeLoopProcessing();
	protected abstract void afterLoopProcessing();
	protected abstract void tailoredRunCommand(ISQLCommand cmd, boolean addToHistory, boolean hasMoreStatements, int statementIdAsCount);
	


	private void highLightThisStatement(ISQLCommand current) {
        // select the running statement on the event dispatch thread
        SwingUtilities.invokeLater(new HighlightRunningStatement(current.getStartLine(), current.getEndLine()));
	}
	/**
	 * Captures the editor from the context when built, and does its work later on the event
	 * dispatch thread.
	 */
	private class HighlightRunningStatement implements Runnable {

		final BasicEditorPane bep;
		int m_startLine = 0;
		int m_endLine = 0;
		
		public HighlightRunningStatement(int startLine, int endLine) {
			this.bep = DBCommandRunnerTask.this.m_scriptRunnerContext.getEditorComponenet();
			m_startLine = startLine;
			m_endLine = endLine;
		}

        public void run() {
            try {
				bep.setCaretPosition(m_startLine);
				if (m_startLine >= 0 && m_endLine >= 0) {
					int startOffset = bep.getLineStartOffset(m_startLine);
					int endOffset = bep.getLineEndOffset(m_endLine);
				    bep.select(startOffset, endOffset);
				}
				bep.ensureCaretVisible();
			} catch (Exception e) {
    			// ignore
    		}
        }
	}	
	
	@Override
	public String getConnectionName() {
		return m_connectionName;
	}

	/**
	 * Statements come from the parser, so there is no query text.
	 */
	public String getQuery() {
		return "";
	}
	
	protected WorksheetContext getWorksheetContext() {
		return m_worksheetContext;
	}
}
