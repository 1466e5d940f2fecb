/*
 * Holds the settings a grid uses to run background tasks: the task name, the run mode, whether
 * progress is determinate, and the listeners, task UI listeners and viewers.
 * ResultSetTableModel.refresh builds its fetch task from the name and run mode and hands the three
 * lists to submitTask.
 */
package oracle.dbtools.raptor.controls.grid;

import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;

/**
 * How a grid runs its tasks: their name and run mode, and who listens to and shows them.
 */
public class RaptorGridTaskWrapper {
	private final String _taskName;
	private final IRaptorTaskRunMode _runMode;
	private final boolean _determinate;
	private final List<IRaptorTaskListener> _listeners;
	private final List<IRaptorTaskUIListener> _uiListeners;
	private final List<ITaskViewer> _viewers;

	public RaptorGridTaskWrapper(String taskName, IRaptorTaskRunMode runMode, Boolean determinate, List<? extends IRaptorTaskListener> listeners,
			List<? extends IRaptorTaskUIListener> uiListeners, List<? extends ITaskViewer> viewers) {
		_taskName = taskName;
		_runMode = runMode;
		// Unboxing throws NullPointerException on a null flag, so callers must pass TRUE or FALSE.
		_determinate = determinate.booleanValue();
		// Each list is copied, so later changes to the caller's lists are not seen. The getters
		// return these copies themselves, which callers can change.
		_listeners = new ArrayList<IRaptorTaskListener>(listeners);
		_uiListeners = new ArrayList<IRaptorTaskUIListener>(uiListeners);
		_viewers = new ArrayList<ITaskViewer>(viewers);
	}

	public String getTaskName() {
		return _taskName;
	}

	public IRaptorTaskRunMode getTaskRunMode() {
		return _runMode;
	}

	public boolean isDeterminate() {
		return _determinate;
	}

	public List<IRaptorTaskListener> getTaskListeners() {
		return _listeners;
	}

	public List<IRaptorTaskUIListener> getTaskUIListeners() {
		return _uiListeners;
	}

	public List<ITaskViewer> getTaskViewers() {
		return _viewers;
	}
}
