package oracle.dbtools.raptor.backgroundTask;

import java.util.EventObject;

/**
 * A change of a task; the throwable is the failure of a failed task.
 */
public class RaptorTaskEvent extends EventObject {
	private final Throwable _throwable;

	public RaptorTaskEvent(RaptorTaskDescriptor descriptor, Throwable throwable) {
		super(descriptor);
		_throwable = throwable;
	}

	public RaptorTaskDescriptor getTaskDescriptor() {
		return (RaptorTaskDescriptor) getSource();
	}

	public Throwable getThrowable() {
		return _throwable;
	}
}
