package oracle.dbtools.raptor.datatypes;

/**
 * A value that a data type cannot take.
 */
public class DataTypeIllegalArgumentException extends IllegalArgumentException {
	public DataTypeIllegalArgumentException(String message, Throwable cause) {
		super(message, cause);
	}
}
