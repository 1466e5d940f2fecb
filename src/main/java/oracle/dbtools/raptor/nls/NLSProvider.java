package oracle.dbtools.raptor.nls;

import java.sql.Connection;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The national-language settings of a connection: its date and timestamp formats and the
 * database's character set, language and territory.
 */
public abstract class NLSProvider {
	private static final Map<Connection, NLSProvider> PROVIDERS = new WeakHashMap<Connection, NLSProvider>();

	/**
	 * The provider of the connection, made on first use.
	 */
	public static synchronized NLSProvider getProvider(Connection conn) {
		NLSProvider provider = PROVIDERS.get(conn);
		if (provider == null) {
			provider = new OracleNLSProvider(conn);
			PROVIDERS.put(conn, provider);
		}
		return provider;
	}
}
