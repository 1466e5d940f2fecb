package oracle.dbtools.raptor.backgroundTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * A piece of work run in the background by the RaptorTaskManager. doWork does the work; the
 * descriptor tells listeners how it goes. A cancel request interrupts the worker thread (see
 * cancel) and makes checkCanProceed throw.
 */
public abstract class RaptorTask<T> {
	private final String _name;
	private final RaptorTaskDescriptor _descriptor = new RaptorTaskDescriptor(this);
	private final CountDownLatch _done = new CountDownLatch(1);
	private boolean _cancellable = true;
	private volatile Thread _worker;
	private T _result;
	private Throwable _failure;

	public RaptorTask(String name) {
		this(name, false, IRaptorTaskRunMode.TASKVIEWER);
	}

	/**
	 * The run mode and whether progress is measurable are how the task is shown; here every task
	 * shows the same.
	 */
	public RaptorTask(String name, boolean determinate, IRaptorTaskRunMode runMode) {
		_name = name;
	}

	protected abstract T doWork() throws TaskException;

	public String getName() {
		return _name;
	}

	public RaptorTaskDescriptor getDescriptor() {
		return _descriptor;
	}

	public IRaptorTaskStatus getStatus() {
		return _descriptor.getStatus();
	}

	public void setMessage(String message) {
		_descriptor.setMessage(message);
	}

	public void setCancellable(boolean cancellable) {
		_cancellable = cancellable;
	}

	public boolean isCancellable() {
		return _cancellable;
	}

	/**
	 * A task here runs to its end or is cancelled; it is never paused.
	 */
	public void setPausable(boolean pausable) {
	}

	/**
	 * Asks the task to stop: marks it cancelled and calls cancel. A task not yet running never
	 * runs.
	 */
	public void requestCancel() {
		if (_cancellable && IRaptorTaskStatus.isAlive(getStatus())) {
			_descriptor.setCancelled();
			cancel();
		}
	}

	/**
	 * Stops the running work; here by interrupting the worker thread. True when it was asked to
	 * stop.
	 */
	public boolean cancel() {
		Thread worker = _worker;
		if (worker != null) {
			worker.interrupt();
		}
		return true;
	}

	protected void checkCanProceed() throws ExecutionException {
		if (_descriptor.isCancelled()) {
			throw new ExecutionException(new CancellationException(_name));
		}
	}

	protected IRaptorTaskProgressUpdater getRaptorTaskProgressUpdater() {
		return new IRaptorTaskProgressUpdater() {
			public void checkCanProceed() throws ExecutionException {
				RaptorTask.this.checkCanProceed();
			}
		};
	}

	/**
	 * The result of doWork, waiting for the task to end. A failed task throws its failure; a
	 * cancelled one a CancellationException.
	 */
	public T getResult() throws ExecutionException, InterruptedException {
		_done.await();
		if (_failure != null) {
			throw new ExecutionException(_failure);
		}
		if (_descriptor.isCancelled() && getStatus() == IRaptorTaskStatus.CANCELLED) {
			throw new CancellationException(_name);
		}
		return _result;
	}

	void scheduled() {
		_descriptor.setStatus(IRaptorTaskStatus.SCHEDULED, null);
	}

	/**
	 * Runs the work on the calling thread and records how it ended.
	 */
	void run() {
		if (_descriptor.isCancelled()) {
			_descriptor.setStatus(IRaptorTaskStatus.CANCELLED, null);
			_done.countDown();
			return;
		}
		_worker = Thread.currentThread();
		_descriptor.setStatus(IRaptorTaskStatus.RUNNING, null);
		IRaptorTaskStatus end;
		try {
			_result = doWork();
			end = IRaptorTaskStatus.FINISHED;
		} catch (Throwable t) {
			_failure = t;
			end = _descriptor.isCancelled() ? IRaptorTaskStatus.CANCELLED : IRaptorTaskStatus.FAILED;
		} finally {
			_worker = null;
			Thread.interrupted();
		}
		_done.countDown();
		_descriptor.setStatus(end, _failure);
	}
}
