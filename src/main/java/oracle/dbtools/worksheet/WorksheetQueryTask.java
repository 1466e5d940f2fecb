package oracle.dbtools.worksheet;

import oracle.dbtools.logging.IStatusMessageConsumer;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;

/**
 * A task that runs one statement of a worksheet.
 */
public abstract class WorksheetQueryTask<V> extends DatabaseQueryTask<V> {
	public WorksheetQueryTask(String name, IRaptorTaskRunMode runMode) {
		super(name, runMode, true, true);
	}

	public abstract ISQLCommand getSqlCommand();

	/**
	 * The consumer that is told the task's status messages.
	 */
	public abstract void registerConsumer(IStatusMessageConsumer consumer);

	public String getQuery() {
		return getSqlCommand().getSql();
	}
}
