// Stand-in for the Oracle JDBC driver library: an Oracle collection (VARRAY or nested table) over
// the elements of a java.sql.Array.
package oracle.sql;

import java.sql.Array;
import java.sql.SQLException;

public class ARRAY extends Datum {
    public ARRAY(Array array) {
        super(array);
    }

    public Object getArray() throws SQLException {
        return ((Array) value).getArray();
    }

    public Datum[] getOracleArray() throws SQLException {
        Object[] elements = (Object[]) getArray();
        Datum[] datums = new Datum[elements.length];
        for (int i = 0; i < elements.length; i++) {
            datums[i] = new Datum(elements[i]) {
            };
        }
        return datums;
    }
}
