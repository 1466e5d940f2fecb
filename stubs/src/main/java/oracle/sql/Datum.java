// Stand-in for the Oracle JDBC driver library: the base of the Oracle SQL value classes, here
// holding a plain Java value (a JDBC value as H2 gives it).
package oracle.sql;

import java.sql.SQLException;

public abstract class Datum {
    protected Object value;

    protected Datum(Object value) {
        this.value = value;
    }

    public String stringValue() throws SQLException {
        return value == null ? null : value.toString();
    }

    public String toString() {
        return value == null ? null : value.toString();
    }
}
