package oracle.dbtools.raptor;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Connection messages, from the bundle beside the class; a missing entry answers its key.
 */
public class ConnectionArb extends MessagesBase {
	private static final ConnectionArb INSTANCE = new ConnectionArb();

	private ConnectionArb() {
		super("oracle.dbtools.raptor.ConnectionArb"); //$NON-NLS-1$
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}
}
