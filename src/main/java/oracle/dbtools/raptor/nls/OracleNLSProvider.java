package oracle.dbtools.raptor.nls;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import oracle.dbtools.raptor.config.DBConfig;
import oracle.i18n.util.OraLocaleInfo;

/**
 * NLS settings read from the session's NLS_SESSION_PARAMETERS and NLS_DATABASE_PARAMETERS; where the
 * database has none (not Oracle), from the NLS preferences.
 */
public class OracleNLSProvider extends NLSProvider {
	private final Connection _conn;
	private Map<String, String> _session;
	private Map<String, String> _database;

	OracleNLSProvider(Connection conn) {
		_conn = conn;
	}

	private synchronized String session(String parameter, String preference) {
		if (_session == null) {
			_session = read("NLS_SESSION_PARAMETERS"); //$NON-NLS-1$
		}
		String value = _session.get(parameter);
		return value != null ? value : DBConfig.getInstance().getString(preference);
	}

	private synchronized String database(String parameter, String preference) {
		if (_database == null) {
			_database = read("NLS_DATABASE_PARAMETERS"); //$NON-NLS-1$
		}
		String value = _database.get(parameter);
		return value != null || preference == null ? value : DBConfig.getInstance().getString(preference);
	}

	private Map<String, String> read(String view) {
		Map<String, String> values = new HashMap<String, String>();
		if (_conn == null) {
			return values;
		}
		try {
			Statement stmt = _conn.createStatement();
			try {
				ResultSet rs = stmt.executeQuery("SELECT PARAMETER, VALUE FROM " + view); //$NON-NLS-1$
				while (rs.next()) {
					values.put(rs.getString(1), rs.getString(2));
				}
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			// no such view (not Oracle): the preferences answer
		}
		return values;
	}

	public String getDateFormat() {
		return session("NLS_DATE_FORMAT", "NLS_DATE_FORM"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getTimeStampFormat() {
		return session("NLS_TIMESTAMP_FORMAT", "NLS_TS_FORM"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getTimeStampWithTimeZoneFormat() {
		return session("NLS_TIMESTAMP_TZ_FORMAT", "NLS_TS_TZ_FORM"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private OraLocaleInfo getLocaleInfo() {
		return OraLocaleInfo.getInstance(session("NLS_LANGUAGE", "NLS_LANG"), session("NLS_TERRITORY", "NLS_TERR")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * The session's date format, or null when its mask is not valid.
	 */
	public OraDATEFormat getOraDATEFormat() {
		try {
			return new OraDATEFormat(getDateFormat(), getLocaleInfo());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The session's timestamp format, or null when its mask is not valid.
	 */
	public OraTIMESTAMPFormat getOraTIMESTAMPFormat() {
		try {
			return new OraTIMESTAMPFormat(getTimeStampFormat(), getLocaleInfo());
		} catch (ParseException e) {
			return null;
		}
	}

	public String getDBCharset() {
		return database("NLS_CHARACTERSET", null); //$NON-NLS-1$
	}

	public String getDBLanguage() {
		return database("NLS_LANGUAGE", "NLS_LANG"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getDBDateLanguage() {
		return database("NLS_DATE_LANGUAGE", "NLS_DATE_LANG"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getDBTerritory() {
		return database("NLS_TERRITORY", "NLS_TERR"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
