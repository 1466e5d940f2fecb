package oracle.jdeveloper.db;

/**
 * A database connection could not be made or used.
 */
public class ConnectionException extends Exception {
	public ConnectionException(String message) {
		super(message);
	}
}
