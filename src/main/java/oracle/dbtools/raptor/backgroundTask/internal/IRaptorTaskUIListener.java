package oracle.dbtools.raptor.backgroundTask.internal;

import oracle.dbtools.raptor.backgroundTask.RaptorTaskDescriptor;

/**
 * Hears what the user does to a task's UI.
 */
public interface IRaptorTaskUIListener {
	void cancelClicked(RaptorTaskDescriptor descriptor);

	void pauseClicked(RaptorTaskDescriptor descriptor);

	void taskClicked(RaptorTaskDescriptor descriptor);
}
