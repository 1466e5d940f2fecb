/*
 * Wraps a BFILE read from a grid cell, passing name, directory alias, existence, length and stream
 * through to it, and keeps a new directory alias and file name that the caller sets. saveToDb
 * points the row's column at those new names, and toString renders the original locator as a
 * BFILENAME call.
 */
package oracle.dbtools.raptor.extendedtype;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sql.BFILE;

/**
 * A BFILE value (a file in a directory of the server), and the directory alias and file name chosen
 * for it.
 */
public class BFILEType implements ExtendedType {
	private final BFILE _orig;
	private String _dirAliasNew;
	private String _fileNameNew;

	public BFILEType(BFILE bfile) {
		_orig = bfile;
	}

	public BFILE getOrigBFile() {
		return _orig;
	}

	public String getName() {
		return _orig.getName();
	}

	public String getDirAlias() {
		return _orig.getDirAlias();
	}

	public boolean fileExists() throws SQLException {
		return _orig.fileExists();
	}

	public long length() throws SQLException {
		return _orig == null ? 0 : _orig.length();
	}

	public void openFile() throws SQLException {
		_orig.openFile();
	}

	public void closeFile() {
		_orig.closeFile();
	}

	public InputStream getBinaryStream() throws SQLException {
		return _orig == null ? null : _orig.getBinaryStream();
	}

	public void setDirAlias_new(String dirAlias) {
		_dirAliasNew = dirAlias;
	}

	public void setFileName_new(String fileName) {
		_fileNameNew = fileName;
	}

	/**
	 * Points the column at the chosen file with BFILENAME.
	 */
	public boolean saveToDb(Connection conn, String table, String column, String rowid, String scn, boolean useScn) {
		// Example: table T, column C, useScn true and scn "123" give UPDATE T SET C = BFILENAME(?,
		// ?) WHERE ROWID = ? AND ORA_ROWSCN = ?; when scn is null the ORA_ROWSCN check is dropped
		// even if useScn is true.
		String sql = "UPDATE " + table + " SET " + column + " = BFILENAME(?, ?) WHERE ROWID = ?" + (useScn && scn != null ? " AND ORA_ROWSCN = ?" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			try {
				ps.setString(1, _dirAliasNew);
				ps.setString(2, _fileNameNew);
				ps.setString(3, rowid);
				if (useScn && scn != null) {
					ps.setString(4, scn);
				}
				// Success means exactly one row matched; zero rows, for example when ORA_ROWSCN no
				// longer matches, yields false.
				return ps.executeUpdate() == 1;
			} finally {
				// Closed in finally whether the update returned or threw.
				ps.close();
			}
		} catch (SQLException e) {
			// SQL errors are logged and reported as false rather than thrown to the caller.
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			return false;
		}
	}

	@Override
	public String toString() {
		// Example: alias DIR and name a.txt render as BFILENAME('DIR', 'a.txt'); a null wrapped
		// BFILE renders as empty text.
		return _orig == null ? "" : "BFILENAME('" + _orig.getDirAlias() + "', '" + _orig.getName() + "')"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
