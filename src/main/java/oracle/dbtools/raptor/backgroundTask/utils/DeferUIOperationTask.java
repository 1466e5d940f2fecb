/*
 * Runs a background task whose doWork only checks that the connection can be locked: it releases
 * the lock at once if it gets it, and throws TaskException if it does not. A listener added in the
 * constructor then calls the subclass's invokeLater on the Swing event thread once the task
 * finishes.
 */
package oracle.dbtools.raptor.backgroundTask.utils;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.utils.Connections;

/**
 * 
 * Execute operations in the UI after the task completes
 * 
 *
 */
abstract public class DeferUIOperationTask extends DatabaseQueryTask {

	public DeferUIOperationTask(String taskName) {
		super(taskName, IRaptorTaskRunMode.TASKVIEWER, true, true, true);
		getDescriptor().addListener(new WaitOver());
	}

	@Override
	public String getQuery() {
		return null;
	}
	
	@Override
	protected Object doWork() throws TaskException {
		if (Connections.getInstance().lock(getConnectionName())) {
			Connections.getInstance().unlock(getConnectionName());
		} else {
			throw new TaskException(new Exception());
		}
		return null;
	}

	/**
	 * Subclass hook, run on the event dispatch thread after the task finishes.
	 */
	abstract protected void invokeLater();
	
	private class WaitOver extends RaptorTaskAdapter {
		public void taskFinished(RaptorTaskEvent e) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					invokeLater();
				}
			});
		}
	}


}
