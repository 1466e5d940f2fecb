package oracle.dbtools.raptor.extendedtype;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * A large value of a grid cell (a BLOB or a BFILE) that is read and written apart from the row.
 */
public interface ExtendedType {
	/**
	 * The value's bytes, or null for no value.
	 */
	InputStream getBinaryStream() throws SQLException;

	long length() throws SQLException;

	/**
	 * Writes the new value into the column of the row with the ROWID (and ORA_ROWSCN when useScn);
	 * true when one row took it.
	 */
	boolean saveToDb(Connection conn, String table, String column, String rowid, String scn, boolean useScn);
}
