package oracle.dbtools.raptor.utils;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.dbtools.raptor.extendedtype.BFILEType;
import oracle.dbtools.raptor.extendedtype.ExtendedType;
import oracle.dbtools.raptor.nls.NLSProvider;
import oracle.dbtools.raptor.nls.OraTIMESTAMPFormat;
import oracle.dbtools.raptor.nls.OracleNLSProvider;
import oracle.dbtools.util.Service;
import oracle.sql.Datum;
import oracle.sql.TIMESTAMP;

/**
 * Values of grid cells as text and compared as text.
 */
public class DataTypesUtil {
	/**
	 * The value as the user sees it: timestamps in the connection's NLS format, the text of
	 * character LOBs, "" for null.
	 */
	public static String stringValue(Object value, Connection conn) {
		try {
			if (value == null) {
				return ""; //$NON-NLS-1$
			} else if (value instanceof Datum) {
				return ((Datum) value).stringValue();
			} else if (value instanceof Timestamp && conn != null) {
				OraTIMESTAMPFormat format = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getOraTIMESTAMPFormat();
				if (format != null) {
					return format.format(new TIMESTAMP((Timestamp) value));
				}
			} else if (value instanceof Clob) {
				return Service.readText(((Clob) value).getCharacterStream());
			}
		} catch (SQLException e) {
			return e.getMessage();
		} catch (java.io.IOException e) {
			return e.getMessage();
		}
		return value.toString();
	}

	/**
	 * True when both show as the same text.
	 */
	public static boolean isEqual(Object oldValue, Object newValue, Connection conn, int sqlType) {
		return stringValue(oldValue, conn).equals(stringValue(newValue, conn));
	}

	public static boolean isExtendedType(Object data, int sqlType) {
		return data instanceof ExtendedType;
	}

	/**
	 * The SQL value that starts a new row's large value before it is written: an empty LOB, or the
	 * chosen file of a BFILE.
	 */
	public static String getEmptyExtendedType(Object data, int sqlType) {
		if (data instanceof BFILEType) {
			return data.toString();
		}
		return sqlType == java.sql.Types.CLOB || sqlType == java.sql.Types.NCLOB ? "EMPTY_CLOB()" : "EMPTY_BLOB()"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
