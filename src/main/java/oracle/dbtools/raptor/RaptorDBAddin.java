package oracle.dbtools.raptor;

/**
 * The database tools' registry of the SQL editor opener (the worksheet registers itself).
 */
public class RaptorDBAddin {
	private static ISQLEditor sqlOpener;

	public static void registerSqlOpener(ISQLEditor opener) {
		sqlOpener = opener;
	}

	public static ISQLEditor getSqlOpener() {
		return sqlOpener;
	}
}
