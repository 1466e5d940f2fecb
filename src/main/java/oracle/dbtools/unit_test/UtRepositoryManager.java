package oracle.dbtools.unit_test;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.utils.Connections;
import oracle.javatools.db.DBException;

/**
 * The session on the unit-test repository: a connection of its own, opened with the settings of a
 * named connection, so that closing and reopening it gives a new session (e.g. with newly granted
 * roles).
 */
public class UtRepositoryManager {
	private Connection _conn;

	public synchronized Connection getConnection() {
		return _conn;
	}

	public synchronized void closeConnection() {
		if (_conn != null) {
			try {
				_conn.close();
			} catch (SQLException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			}
			_conn = null;
		}
	}

	/**
	 * Opens the repository session on the named connection's database without checking that a
	 * repository is there.
	 */
	public synchronized void openConnectionNoChecks(String connectionName) {
		closeConnection();
		try {
			_conn = Connections.getInstance().cloneConnection(connectionName);
		} catch (DBException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}
}
