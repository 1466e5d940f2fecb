/*
 * Repository failure carrying either a message or the underlying cause, such as an SQLException.
 */
package oracle.dbtools.metadata.persistence;

public class PersistenceException extends Exception {

    public PersistenceException(String message) {
        super(message);
    }

    public PersistenceException(Throwable cause) {
        super(cause);
    }
}
