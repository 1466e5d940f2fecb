package oracle.dbtools.raptor.utils.oerr;

/**
 * No explanation is known for an error.
 */
public class OerrException extends Exception {
	public OerrException(String message) {
		super(message);
	}
}
