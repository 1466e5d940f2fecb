package oracle.dbtools.raptor.backgroundTask;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskUI;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;

/**
 * Runs tasks on background threads, each shown in the task viewers given with it.
 */
public class RaptorTaskManager {
	private static final RaptorTaskManager INSTANCE = new RaptorTaskManager();

	private final ExecutorService _executor = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "RaptorTask"); //$NON-NLS-1$
			t.setDaemon(true);
			return t;
		}
	});

	public static RaptorTaskManager getInstance() {
		return INSTANCE;
	}

	public void addTask(RaptorTask<?> task) {
		addTask(task, Collections.<IRaptorTaskUIListener> emptyList(), Collections.<ITaskViewer> emptyList());
	}

	/**
	 * Schedules the task; the UI listeners hear of clicks on its task UI, and each viewer shows a
	 * task UI of its own for it.
	 */
	public void addTask(final RaptorTask<?> task, List<? extends IRaptorTaskUIListener> uiListeners, List<? extends ITaskViewer> viewers) {
		task.getDescriptor()._uiListeners.addAll(uiListeners);
		for (ITaskViewer viewer : viewers) {
			ITaskUI ui = viewer.createTaskUI(task.getDescriptor());
			viewer.addTaskUI(ui);
		}
		task.scheduled();
		_executor.execute(new Runnable() {
			public void run() {
				task.run();
			}
		});
	}
}
