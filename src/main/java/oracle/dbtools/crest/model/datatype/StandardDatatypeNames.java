package oracle.dbtools.crest.model.datatype;

/**
 * The datatype names of each RDBMS type. A name that starts with another name comes before it
 * (VARCHAR2 before VARCHAR, LONG RAW before LONG), because DDL import takes the first name a
 * column type starts with.
 */
public class StandardDatatypeNames {

	private static final String[] ORACLE9I = { "VARCHAR2", "NVARCHAR2", "VARCHAR", "NCHAR", "CHAR",
			"NUMBER", "DECIMAL", "INTEGER", "SMALLINT", "FLOAT", "DOUBLE PRECISION", "REAL", "DATE",
			"TIMESTAMP WITH LOCAL TIME ZONE", "TIMESTAMP WITH TIME ZONE", "TIMESTAMP",
			"INTERVAL YEAR TO MONTH", "INTERVAL DAY TO SECOND", "LONG RAW", "LONG", "RAW", "ROWID",
			"UROWID", "BLOB", "CLOB", "NCLOB", "BFILE", "XMLTYPE", "URITYPE", "HTTPURITYPE",
			"XDBURITYPE", "DBURITYPE" };

	private static final String[] ORACLE10G_MORE = { "BINARY_FLOAT", "BINARY_DOUBLE" };

	/**
	 * Oracle9i and Oracle10g are known; any other name has no datatypes.
	 */
	public static String[] getAllPossibleDatatypes(String rdbmsTypeName) {
		if ("Oracle9i".equals(rdbmsTypeName))
			return ORACLE9I.clone();
		if ("Oracle10g".equals(rdbmsTypeName)) {
			String[] result = new String[ORACLE9I.length + ORACLE10G_MORE.length];
			System.arraycopy(ORACLE9I, 0, result, 0, ORACLE9I.length);
			System.arraycopy(ORACLE10G_MORE, 0, result, ORACLE9I.length, ORACLE10G_MORE.length);
			return result;
		}
		return new String[0];
	}
}
