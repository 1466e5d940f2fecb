// Stand-in for the Oracle JDBC driver library: an Oracle CLOB value over a java.sql.Clob (H2's value
// of a CLOB column as the stand-in driver answers it, or an empty one held in memory).
package oracle.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

public class CLOB extends Datum implements Clob {
    public CLOB(Clob clob) {
        super(clob);
    }

    /**
     * The empty value here is a SerialClob held in memory and tied to no connection, while the
     * driver's getEmptyCLOB gives an empty LOB locator that is meant to be bound into an INSERT or
     * UPDATE.
     */
    public static CLOB getEmptyCLOB() throws SQLException {
        return new CLOB(new SerialClob(new char[0]));
    }

    private Clob clob() {
        return (Clob) value;
    }

    /** The text of the value. */
    public String stringValue() throws SQLException {
        return getSubString(1, (int) length());
    }

    public long length() throws SQLException {
        return clob().length();
    }

    public String getSubString(long pos, int length) throws SQLException {
        return clob().getSubString(pos, length);
    }

    public Reader getCharacterStream() throws SQLException {
        return clob().getCharacterStream();
    }

    public Reader getCharacterStream(long pos, long length) throws SQLException {
        return clob().getCharacterStream(pos, length);
    }

    public InputStream getAsciiStream() throws SQLException {
        return clob().getAsciiStream();
    }

    public long position(String searchstr, long start) throws SQLException {
        return clob().position(searchstr, start);
    }

    public long position(Clob searchstr, long start) throws SQLException {
        return clob().position(searchstr, start);
    }

    public int setString(long pos, String str) throws SQLException {
        return clob().setString(pos, str);
    }

    public int setString(long pos, String str, int offset, int len) throws SQLException {
        return clob().setString(pos, str, offset, len);
    }

    public OutputStream setAsciiStream(long pos) throws SQLException {
        return clob().setAsciiStream(pos);
    }

    public Writer setCharacterStream(long pos) throws SQLException {
        return clob().setCharacterStream(pos);
    }

    public void truncate(long len) throws SQLException {
        clob().truncate(len);
    }

    public void free() throws SQLException {
        clob().free();
    }
}
