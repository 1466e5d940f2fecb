package oracle.dbtools.raptor.timesten;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Messages of the TimesTen support, from the bundle beside the class; a missing entry answers its
 * key.
 */
public class Messages extends MessagesBase {
	private static final Messages INSTANCE = new Messages();

	private Messages() {
		super("oracle.dbtools.raptor.timesten.Messages"); //$NON-NLS-1$
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}
}
