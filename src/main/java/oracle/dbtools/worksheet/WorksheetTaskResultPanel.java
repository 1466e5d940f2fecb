package oracle.dbtools.worksheet;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;

/**
 * A result tab that shows the progress of the task filling it.
 */
public interface WorksheetTaskResultPanel extends WorksheetResultPanel {
	/**
	 * The listener to add to the task, so the tab follows its state.
	 */
	IRaptorTaskListener getTaskListener();

	/**
	 * The viewer that shows the task's UI in the tab's toolbar.
	 */
	ITaskViewer getTaskViewer();
}
