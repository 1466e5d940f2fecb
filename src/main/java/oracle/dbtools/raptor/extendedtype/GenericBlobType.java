/*
 * Holds a binary cell value: the original java.sql.Blob, if any, and new bytes read from a stream.
 * getBinaryStream and length prefer the new bytes and fall back to the original, and saveToDb
 * writes whatever those two return into the row's column, binding SQL NULL when neither exists. A
 * failed read blocks saving until a later read succeeds.
 */
package oracle.dbtools.raptor.extendedtype;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.util.Service;

/**
 * A binary value read through JDBC (java.sql.Blob), and the new bytes given for it.
 */
public class GenericBlobType implements ExtendedType {
	private final Blob _orig;
	/**
	 * Null until setFromDiskStream succeeds; once set it takes precedence over _orig in
	 * getBinaryStream and length.
	 */
	private byte[] _new;
	/**
	 * Set when the last read failed; the earlier new bytes are kept, but saveToDb returns false
	 * without touching the database.
	 */
	private boolean _readFailed;

	public GenericBlobType() {
		this(null);
	}

	public GenericBlobType(Blob blob) {
		_orig = blob;
	}

	public Blob getOrigBlob() {
		return _orig;
	}

	/**
	 * Takes the stream's bytes as the new value; the stream is closed.
	 */
	public void setFromDiskStream(InputStream in) {
		try {
			// The flag is cleared only after readBytes returns, so a failed read leaves both the
			// old bytes and the flag set.
			_new = Service.readBytes(in);
			_readFailed = false;
		} catch (IOException e) {
			_readFailed = true;
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}

	public InputStream getBinaryStream() throws SQLException {
		if (_new != null) {
			return new ByteArrayInputStream(_new);
		}
		return _orig == null ? null : _orig.getBinaryStream();
	}

	public long length() throws SQLException {
		if (_new != null) {
			return _new.length;
		}
		return _orig == null ? 0 : _orig.length();
	}

	public boolean saveToDb(Connection conn, String table, String column, String rowid, String scn, boolean useScn) {
		if (_readFailed) {
			return false;
		}
		// The value is parameter 1, the ROWID parameter 2, and ORA_ROWSCN parameter 3 only when
		// useScn is true and scn is not null.
		String sql = "UPDATE " + table + " SET " + column + " = ? WHERE ROWID = ?" + (useScn && scn != null ? " AND ORA_ROWSCN = ?" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			try {
				InputStream in = getBinaryStream();
				if (in == null) {
					ps.setNull(1, java.sql.Types.BLOB);
				} else {
					// Stream and length come from the same source, both from the new bytes when
					// set or both from the original Blob, so a 10-byte new value binds a 10-byte
					// stream.
					ps.setBinaryStream(1, in, (int) length());
				}
				ps.setString(2, rowid);
				if (useScn && scn != null) {
					ps.setString(3, scn);
				}
				// True only when exactly one row was updated.
				return ps.executeUpdate() == 1;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			return false;
		}
	}

	@Override
	public String toString() {
		return "(BLOB)"; //$NON-NLS-1$
	}
}
