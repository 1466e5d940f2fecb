// Stand-in for the Oracle JDBC driver library: the Oracle result set metadata extension, answered
// by the stand-in driver over H2 (OracleDriver).
package oracle.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public interface OracleResultSetMetaData extends ResultSetMetaData {
    boolean isNCHAR(int column) throws SQLException;
}
