/*
 * Each method fetches the connection's NLS provider and casts it to OracleNLSProvider, so a
 * provider of another class raises ClassCastException. The format string comes back as the
 * provider reports it.
 */
package oracle.dbtools.raptor.utils;

import java.sql.Connection;

import oracle.dbtools.raptor.nls.NLSProvider;
import oracle.dbtools.raptor.nls.OracleNLSProvider;

/**
 * The session datetime formats of a connection.
 */
public class NLSUtils {
	public static String getDateFormat(Connection conn) {
		return ((OracleNLSProvider) NLSProvider.getProvider(conn)).getDateFormat();
	}

	public static String getTimeStampFormat(Connection conn) {
		return ((OracleNLSProvider) NLSProvider.getProvider(conn)).getTimeStampFormat();
	}

	public static String getTimeStampWithTimeZoneFormat(Connection conn) {
		return ((OracleNLSProvider) NLSProvider.getProvider(conn)).getTimeStampWithTimeZoneFormat();
	}
}
