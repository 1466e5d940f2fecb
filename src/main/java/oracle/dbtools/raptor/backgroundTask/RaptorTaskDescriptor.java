/*
 * Keeps a task's observable state in volatile fields, so the worker thread writes and other
 * threads such as UI code read without locks. The task calls setStatus and setMessage; each
 * updates its field first and then notifies every registered listener on the calling thread. The
 * UI listener list is filled directly by RaptorTaskManager through the package-visible field.
 */
package oracle.dbtools.raptor.backgroundTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.dbtools.raptor.backgroundTask.internal.IRaptorTaskUIListener;

/**
 * What the outside sees of a task: its name, state, message and times, and its listeners.
 */
public class RaptorTaskDescriptor {
	private final RaptorTask<?> _task;
	/**
	 * Copy-on-write lists let listeners be added while a notification loop iterates, without a
	 * ConcurrentModificationException.
	 */
	private final List<IRaptorTaskListener> _listeners = new CopyOnWriteArrayList<IRaptorTaskListener>();
	final List<IRaptorTaskUIListener> _uiListeners = new CopyOnWriteArrayList<IRaptorTaskUIListener>();
	private volatile IRaptorTaskStatus _status = IRaptorTaskStatus.NEW;
	private volatile String _message;
	private volatile boolean _cancelled;
	private volatile long _start;
	private volatile long _end;

	RaptorTaskDescriptor(RaptorTask<?> task) {
		_task = task;
	}

	public RaptorTask<?> getTask() {
		return _task;
	}

	public String getName() {
		return _task.getName();
	}

	public IRaptorTaskStatus getStatus() {
		return _status;
	}

	public boolean isCancelled() {
		return _cancelled;
	}

	public String getMessage() {
		return _message;
	}

	/**
	 * The milliseconds the task has run, or ran; 0 before it runs.
	 */
	public long getElapsedTime() {
		if (_start == 0) {
			return 0;
		}
		// Example: start 1000 and end 0 at time 1500 give 500 while running; once end is set to
		// 3000, it stays 2000.
		return (_end != 0 ? _end : System.currentTimeMillis()) - _start;
	}

	public void addListener(IRaptorTaskListener listener) {
		_listeners.add(listener);
	}

	/**
	 * Tells the task UI listeners that the user clicked the task.
	 */
	public void taskClicked() {
		for (IRaptorTaskUIListener l : _uiListeners) {
			l.taskClicked(this);
		}
	}

	void setCancelled() {
		_cancelled = true;
	}

	void setStatus(IRaptorTaskStatus status, Throwable throwable) {
		// RUNNING stamps the start and any ended state stamps the end; SCHEDULED leaves both times
		// alone.
		if (status == IRaptorTaskStatus.RUNNING) {
			_start = System.currentTimeMillis();
		} else if (!IRaptorTaskStatus.isAlive(status)) {
			_end = System.currentTimeMillis();
		}
		_status = status;
		RaptorTaskEvent event = new RaptorTaskEvent(this, throwable);
		for (IRaptorTaskListener l : _listeners) {
			l.stateChanged(event);
		}
	}

	void setMessage(String message) {
		_message = message;
		RaptorTaskEvent event = new RaptorTaskEvent(this, null);
		for (IRaptorTaskListener l : _listeners) {
			l.messageChanged(event);
		}
	}
}
