package oracle.dbtools.worksheet.commands.scriptrunner;

import java.util.Collections;
import java.util.List;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;
import oracle.dbtools.raptor.backgroundTask.utils.DatabaseQueryTask;
import oracle.dbtools.worksheet.WorksheetContext;

/**
 * Runs a worksheet's statements in a task of its action. One provider serves one worksheet; its
 * consumer manager keeps the worksheet's output tabs of the action across runs.
 */
public abstract class DBCommandRunnerProvider {
	private WorksheetContext m_worksheetContext;
	private ConsumerManager m_consumerManager;

	protected abstract String getAction();

	protected abstract DatabaseQueryTask getTask(WorksheetContext worksheetContext, ConsumerManager consumerManager, String action,
			IRaptorTaskRunMode runMode);

	/**
	 * The listeners added to the task before it runs.
	 */
	protected List<IRaptorTaskListener> getTaskListeners() {
		return Collections.emptyList();
	}

	/**
	 * The viewers that show the task's UI: the worksheet's.
	 */
	protected List<ITaskViewer> getTaskViewers() {
		return Collections.singletonList(getWorksheetContext().getTaskViewer());
	}

	protected WorksheetContext getWorksheetContext() {
		return m_worksheetContext;
	}

	/**
	 * Starts the task on the worksheet (called on the event thread); returns it.
	 */
	public DatabaseQueryTask run(WorksheetContext worksheetContext) {
		m_worksheetContext = worksheetContext;
		if (m_consumerManager == null) {
			m_consumerManager = new ConsumerManager(getAction(), worksheetContext);
		}
		DatabaseQueryTask task = getTask(worksheetContext, m_consumerManager, getAction(), IRaptorTaskRunMode.TASKVIEWER);
		for (IRaptorTaskListener listener : getTaskListeners()) {
			task.getDescriptor().addListener(listener);
		}
		RaptorTaskManager.getInstance().addTask(task, Collections.<IRaptorTaskUIListener> emptyList(), getTaskViewers());
		return task;
	}
}
