package oracle.dbtools.raptor.backgroundTask;

/**
 * The states of a task, in the order a task goes through them.
 */
public enum IRaptorTaskStatus {
	NEW, SCHEDULED, RUNNING, PAUSED, CANCELLED, FAILED, FINISHED;

	/**
	 * True until the task has ended (cancelled, failed or finished).
	 */
	public static boolean isAlive(IRaptorTaskStatus status) {
		return status != CANCELLED && status != FAILED && status != FINISHED;
	}
}
