// Stand-in for the Oracle JDBC driver library: the Oracle statement extension, implemented by the
// statements of the stand-in driver over H2 (OracleDriver).
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface OraclePreparedStatement extends PreparedStatement {
    /** H2 keeps every string in Unicode, so the form of use changes nothing there. */
    void setFormOfUse(int parameterIndex, short formOfUse);

    void setStringForClob(int parameterIndex, String value) throws SQLException;
}
