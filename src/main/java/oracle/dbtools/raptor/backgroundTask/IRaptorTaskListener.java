package oracle.dbtools.raptor.backgroundTask;

import java.util.EventListener;

/**
 * Hears of a task's state, progress and message changes.
 */
public interface IRaptorTaskListener extends EventListener {
	void stateChanged(RaptorTaskEvent event);

	void progressChanged(RaptorTaskEvent event);

	void messageChanged(RaptorTaskEvent event);
}
