/*
 * Lets a listener override only the per-state hooks it needs: stateChanged reads the descriptor's
 * current status rather than anything carried by the event, and calls the matching task method.
 */
package oracle.dbtools.raptor.backgroundTask;

/**
 * A task listener with one empty method per state; stateChanged calls the one of the new state.
 */
public class RaptorTaskAdapter implements IRaptorTaskListener {
	public void stateChanged(RaptorTaskEvent event) {
		switch (event.getTaskDescriptor().getStatus()) {
		case SCHEDULED:
			taskScheduled(event);
			break;
		case RUNNING:
			taskRunning(event);
			break;
		case PAUSED:
			taskPaused(event);
			break;
		case CANCELLED:
			taskCancelled(event);
			break;
		case FAILED:
			taskFailed(event);
			break;
		case FINISHED:
			taskFinished(event);
			break;
		// NEW has no hook, so it lands here and nothing is called.
		default:
			break;
		}
	}

	public void progressChanged(RaptorTaskEvent event) {
	}

	public void messageChanged(RaptorTaskEvent event) {
	}

	public void taskScheduled(RaptorTaskEvent event) {
	}

	public void taskRunning(RaptorTaskEvent event) {
	}

	public void taskPaused(RaptorTaskEvent event) {
	}

	public void taskCancelled(RaptorTaskEvent event) {
	}

	public void taskFailed(RaptorTaskEvent event) {
	}

	public void taskFinished(RaptorTaskEvent event) {
	}
}
