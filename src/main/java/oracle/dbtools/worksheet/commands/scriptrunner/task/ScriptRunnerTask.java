package oracle.dbtools.worksheet.commands.scriptrunner.task;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.commands.scriptrunner.ConsumerManager;
import oracle.dbtools.worksheet.commands.scriptrunner.api.AStatementRunnerTask;
import oracle.dbtools.worksheet.commands.scriptrunner.api.IScriptConsumer;

/**
 * Run Script: runs all statements of the worksheet (or of its selection) one after the other on
 * the worksheet's connection, holding its lock, until the script exits, and writes each one's
 * output to the script output tab. Made on the event thread (it opens the tab).
 */
public class ScriptRunnerTask extends DBCommandRunnerTask {
	private final IScriptConsumer m_consumer;

	public ScriptRunnerTask(WorksheetContext worksheetContext, ConsumerManager consumerManager, String action, IRaptorTaskRunMode runMode) {
		super(worksheetContext, consumerManager, action, runMode, action);
		m_consumer = getInitialConsumer();
		getScriptRunnerContext().setTopLevel(true);
	}

	public IScriptConsumer getConsumer() {
		return m_consumer;
	}

	@Override
	protected IScriptConsumer getInitialConsumer() {
		return getConsumerManager().getAvailableConsumer(true);
	}

	@Override
	protected void startup() {
		Connections.getInstance().lock(getCurrentConnection());
	}

	@Override
	protected void handleNoSelection(CommandRunnerScope crs) {
		loopThroughAllStatements();
	}

	@Override
	protected void cleanup() {
		closeAnyIntermediateConnection();
		reinitializeTheScriptRunnerContext();
		Connections.getInstance().unlock(getCurrentConnection());
	}

	@Override
	protected void beforeLoopProcessing() {
	}

	@Override
	protected void afterLoopProcessing() {
	}

	@Override
	protected void tailoredRunCommand(ISQLCommand cmd, boolean addToHistory, boolean hasMoreStatements, int statementIdAsCount) {
		if (getScriptRunnerContext().getExited()) {
			return;
		}
		runTaskInThisThread(new AStatementRunnerTask(getScriptRunnerContext(), cmd) {
			@Override
			protected void output(String text) {
				m_consumer.consume(text);
			}
		});
		if (addToHistory) {
			saveHistory(cmd);
		}
	}
}
