// Stand-in for the database metadata library: the exception of its database calls.
package oracle.javatools.db;

public class DBException extends Exception {
    public DBException(String message) {
        super(message);
    }

    public DBException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
