package oracle.dbtools.logging;

/**
 * Shows the status messages (and failures) of work on the database.
 */
public interface IStatusMessageConsumer {
	void setStatusMessage(String message, Exception exc);
}
