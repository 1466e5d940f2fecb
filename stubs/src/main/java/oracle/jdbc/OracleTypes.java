// Stand-in for the Oracle JDBC driver library: the Oracle type codes beside java.sql.Types.
package oracle.jdbc;

public class OracleTypes {
    public static final int CURSOR = -10;
    public static final int BFILE = -13;
    public static final int OPAQUE = 2007;
}
