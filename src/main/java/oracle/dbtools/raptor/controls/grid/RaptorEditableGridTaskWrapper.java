/*
 * Adds a separate list of listeners for an editable grid's save tasks to the task settings of
 * RaptorGridTaskWrapper. The list is copied at construction, and that copy itself is returned.
 */
package oracle.dbtools.raptor.controls.grid;

import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;

/**
 * The task settings of an editable grid, with the listeners of its save tasks.
 */
public class RaptorEditableGridTaskWrapper extends RaptorGridTaskWrapper {
	private final List<IRaptorTaskListener> _saveListeners;

	public RaptorEditableGridTaskWrapper(String taskName, IRaptorTaskRunMode runMode, Boolean determinate, List<? extends IRaptorTaskListener> listeners,
			List<? extends IRaptorTaskUIListener> uiListeners, List<? extends ITaskViewer> viewers, List<? extends IRaptorTaskListener> saveListeners) {
		super(taskName, runMode, determinate, listeners, uiListeners, viewers);
		// Copying means later changes to the caller's list are not seen here. A null list throws
		// NullPointerException.
		_saveListeners = new ArrayList<IRaptorTaskListener>(saveListeners);
	}

	public List<IRaptorTaskListener> getSaveRaptorTaskListeners() {
		return _saveListeners;
	}
}
