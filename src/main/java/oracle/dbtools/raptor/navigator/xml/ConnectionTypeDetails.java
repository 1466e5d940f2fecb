package oracle.dbtools.raptor.navigator.xml;

import java.sql.Connection;
import java.sql.Types;

import oracle.dbtools.raptor.utils.Connections;
import oracle.jdbc.OracleTypes;

/**
 * What a kind of connection (Oracle, or another JDBC database) can do with column types.
 */
public class ConnectionTypeDetails {
	private final boolean _oracle;

	private ConnectionTypeDetails(boolean oracle) {
		_oracle = oracle;
	}

	public static ConnectionTypeDetails getTypeDetails(String connectionName, Connection conn) {
		return new ConnectionTypeDetails(Connections.getInstance().isOracle(connectionName));
	}

	/**
	 * Whether rows can be ordered by a column of the type: not by LOBs, binaries and objects; an
	 * Oracle database orders by RAW and LONG, and other databases only by their character types.
	 */
	public boolean isColumnTypeSortable(int sqlType) {
		switch (sqlType) {
		case Types.BLOB:
		case Types.CLOB:
		case Types.NCLOB:
		case Types.ARRAY:
		case Types.STRUCT:
		case Types.REF:
		case Types.JAVA_OBJECT:
		case Types.OTHER:
		case OracleTypes.CURSOR:
		case OracleTypes.BFILE:
		case OracleTypes.OPAQUE:
			return false;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.LONGVARCHAR:
			return _oracle;
		default:
			return true;
		}
	}
}
