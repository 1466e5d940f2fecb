package oracle.dbtools.raptor.timesten;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.utils.DBObject;

/**
 * Facts about the TimesTen data store of an object.
 */
public class TimesTenUtil {
	/**
	 * The release of the data store the object's connection reaches (e.g. "11.2.2.0.0"); "0" when
	 * it cannot be had.
	 */
	public static String ttVersion(DBObject dbObject) {
		Connection conn = dbObject == null ? null : dbObject.getConnection();
		if (conn != null) {
			try {
				return conn.getMetaData().getDatabaseProductVersion();
			} catch (SQLException e) {
				Logger.getLogger(TimesTenUtil.class.getName()).log(Level.WARNING, e.getMessage(), e);
			}
		}
		return "0"; //$NON-NLS-1$
	}
}
