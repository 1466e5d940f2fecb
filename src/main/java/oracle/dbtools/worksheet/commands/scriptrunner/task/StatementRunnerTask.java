package oracle.dbtools.worksheet.commands.scriptrunner.task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.worksheet.StatementRunnerResultsPanel;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.commands.scriptrunner.ConsumerManager;
import oracle.dbtools.worksheet.commands.scriptrunner.api.AStatementRunnerTask;
import oracle.dbtools.worksheet.commands.scriptrunner.api.IScriptConsumer;
import oracle.dbtools.worksheet.scriptparser.api.IScriptParser;

/**
 * Run Statement: runs the statement at the caret (or each statement of the selection). A query's
 * rows are shown in a result grid tab; any other statement runs as in a script, its output going
 * to the script output tab. The statements run holding the connection's lock.
 */
public class StatementRunnerTask extends DBCommandRunnerTask {
	public StatementRunnerTask(WorksheetContext worksheetContext, ConsumerManager consumerManager, String action, IRaptorTaskRunMode runMode) {
		super(worksheetContext, consumerManager, action, runMode, action);
	}

	/**
	 * The script output tab, opened on the event thread.
	 */
	@Override
	protected IScriptConsumer getInitialConsumer() {
		return onEventThread(new Callable<IScriptConsumer>() {
			public IScriptConsumer call() {
				return getConsumerManager().getAvailableConsumer(true);
			}
		});
	}

	/**
	 * Runs the statement whose lines hold the caret's line, else the last one before it.
	 */
	@Override
	protected void handleNoSelection(CommandRunnerScope crs) {
		int line = getWorksheetContext().getEditor().getDocument().getDefaultRootElement().getElementIndex(crs.getCursorPosition());
		ISQLCommand current = commandAt(getParser(), line);
		if (current != null) {
			runCommand(current, true, false, 1);
		}
	}

	/**
	 * The parser's statement whose lines hold the line, else the last one before it; null if none.
	 */
	public static ISQLCommand commandAt(IScriptParser parser, int line) {
		ISQLCommand current = null;
		while (parser.hasNext()) {
			ISQLCommand cmd = parser.next();
			if (cmd.getStartLine() > line && current != null) {
				break;
			}
			current = cmd;
			if (cmd.getEndLine() >= line) {
				break;
			}
		}
		return current;
	}

	@Override
	protected void tailoredRunCommand(final ISQLCommand cmd, boolean addToHistory, boolean hasMoreStatements, int statementIdAsCount) {
		if (cmd.getStmtSubType() == SQLCommand.StmtSubType.G_S_SELECT || cmd.getStmtSubType() == SQLCommand.StmtSubType.G_S_WITH) {
			StatementRunnerResultsPanel panel = onEventThread(new Callable<StatementRunnerResultsPanel>() {
				public StatementRunnerResultsPanel call() {
					try {
						StatementRunnerResultsPanel panel = new StatementRunnerResultsPanel(m_id, getWorksheetContext(), cmd);
						getWorksheetContext().getCallback().showResultPanel(panel);
						panel.open();
						return panel;
					} catch (CancellationException e) {
						return null; // the bind values were not given
					}
				}
			});
			if (panel == null) {
				return;
			}
		} else {
			final IScriptConsumer consumer = getInitialConsumer();
			runTaskInThisThread(new AStatementRunnerTask(getScriptRunnerContext(), cmd) {
				@Override
				protected void output(String text) {
					consumer.consume(text);
				}
			});
		}
		if (addToHistory) {
			saveHistory(cmd);
		}
	}

	@Override
	protected void startup() {
		Connections.getInstance().lock(getCurrentConnection());
	}

	@Override
	protected void cleanup() {
		Connections.getInstance().unlock(getCurrentConnection());
	}

	@Override
	protected void beforeLoopProcessing() {
	}

	@Override
	protected void afterLoopProcessing() {
	}

	private <T> T onEventThread(Callable<T> work) {
		FutureTask<T> task = new FutureTask<T>(work);
		try {
			SwingUtilities.invokeAndWait(task);
			return task.get();
		} catch (Exception e) {
			m_logger.log(Level.WARNING, e.getMessage(), e);
			return null;
		}
	}
}
