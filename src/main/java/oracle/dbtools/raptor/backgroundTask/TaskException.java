package oracle.dbtools.raptor.backgroundTask;

/**
 * The failure of a task's work.
 */
public class TaskException extends Exception {
	public TaskException(Throwable cause) {
		super(cause);
	}
}
