package oracle.dbtools.raptor.backgroundTask.utils;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.RaptorTask;

/**
 * A task that works on a named database connection; the query describes the work.
 */
public abstract class DatabaseQueryTask<T> extends RaptorTask<T> {
	public DatabaseQueryTask(String name, IRaptorTaskRunMode runMode, boolean cancellable, boolean uiEnabled) {
		super(name, false, runMode);
		setCancellable(cancellable);
	}

	public DatabaseQueryTask(String name, IRaptorTaskRunMode runMode, boolean cancellable, boolean uiEnabled, boolean wrapCalledCode) {
		this(name, runMode, cancellable, uiEnabled);
	}

	public abstract String getConnectionName();

	public abstract String getQuery();
}
