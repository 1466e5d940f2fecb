// Stand-in for the Oracle JDBC driver library: an Oracle BLOB value over a java.sql.Blob (H2's value
// of a BLOB column, as the stand-in driver answers it).
package oracle.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class BLOB extends Datum implements Blob {
    public BLOB(Blob blob) {
        super(blob);
    }

    private Blob blob() {
        return (Blob) value;
    }

    public boolean isEmptyLob() throws SQLException {
        return length() == 0;
    }

    /** A value read from a row is never a temporary LOB of a session, nor opened on the server. */
    public boolean isTemporary() throws SQLException {
        return false;
    }

    public boolean isOpen() throws SQLException {
        return false;
    }

    public long length() throws SQLException {
        return blob().length();
    }

    public byte[] getBytes(long pos, int length) throws SQLException {
        return blob().getBytes(pos, length);
    }

    public InputStream getBinaryStream() throws SQLException {
        return blob().getBinaryStream();
    }

    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        return blob().getBinaryStream(pos, length);
    }

    public long position(byte[] pattern, long start) throws SQLException {
        return blob().position(pattern, start);
    }

    public long position(Blob pattern, long start) throws SQLException {
        return blob().position(pattern, start);
    }

    public int setBytes(long pos, byte[] bytes) throws SQLException {
        return blob().setBytes(pos, bytes);
    }

    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
        return blob().setBytes(pos, bytes, offset, len);
    }

    public OutputStream setBinaryStream(long pos) throws SQLException {
        return blob().setBinaryStream(pos);
    }

    public void truncate(long len) throws SQLException {
        blob().truncate(len);
    }

    public void free() throws SQLException {
        blob().free();
    }
}
