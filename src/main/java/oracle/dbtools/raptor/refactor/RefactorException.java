package oracle.dbtools.raptor.refactor;

/**
 * PL/SQL code that cannot be refactored.
 */
public class RefactorException extends Exception {
	public RefactorException(String message) {
		super(message);
	}
}
