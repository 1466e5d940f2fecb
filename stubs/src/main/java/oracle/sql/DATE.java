// Stand-in for the Oracle JDBC driver library: an Oracle DATE (date and time to the second) over
// java.sql.Timestamp.
package oracle.sql;

import java.sql.Date;
import java.sql.Timestamp;

public class DATE extends Datum {
    public DATE(Timestamp timestamp) {
        super(new Timestamp(timestamp.getTime() / 1000 * 1000));
    }

    public Date dateValue() {
        return new Date(((Timestamp) value).getTime());
    }

    public Timestamp timestampValue() {
        return (Timestamp) value;
    }
}
