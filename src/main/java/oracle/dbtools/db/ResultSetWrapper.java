package oracle.dbtools.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A query's result set with the statement that made it; close releases both.
 */
public class ResultSetWrapper {
	private final Statement _stmt;
	private final ResultSet _rs;

	public ResultSetWrapper(Statement stmt, ResultSet rs) {
		_stmt = stmt;
		_rs = rs;
	}

	public ResultSet getResultSet() {
		return _rs;
	}

	public void close() {
		try {
			_rs.close();
			_stmt.close();
		} catch (SQLException e) {
			// already closed
		}
	}
}
