/*
 * Supplies the run-statement action: it does not require the script output window, and it builds a
 * new StatementRunnerTask for each request without keeping it. It does not override the task
 * listener or viewer lists.
 */
package oracle.dbtools.worksheet.commands.scriptrunner;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.commands.scriptrunner.task.StatementRunnerTask;

/*
 * The StatementRunnerProvider is a provider of the DatabaseQueryTask class in order to run a statement.
 */
public class StatementRunnerProvider extends DBCommandRunnerProvider{

	public static final String ACTION_RUN_GRID="Worksheet.Run";
	
	protected String getAction() {
		return ACTION_RUN_GRID;
	}

	protected boolean isScriptOutputWindowAlwaysRequired() {
		return false;
	}

	protected DatabaseQueryTask getTask(WorksheetContext worksheetContext, ConsumerManager consumerManager, String action, IRaptorTaskRunMode runMode) {
		return new StatementRunnerTask(worksheetContext, consumerManager, action, runMode);
	}

}
