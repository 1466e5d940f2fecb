// Stand-in for the Oracle JDBC driver library: an Oracle TIMESTAMP over java.sql.Timestamp.
package oracle.sql;

import java.sql.Timestamp;

public class TIMESTAMP extends Datum {
    public TIMESTAMP(Timestamp timestamp) {
        super(timestamp);
    }

    public Timestamp timestampValue() {
        return (Timestamp) value;
    }
}
