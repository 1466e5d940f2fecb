package oracle.dbtools.raptor.oviewer;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Messages of the object viewer, from the bundle beside the class; a missing entry answers its key.
 */
public class Messages extends MessagesBase {
	private static final Messages INSTANCE = new Messages();

	private Messages() {
		super("oracle.dbtools.raptor.oviewer.Messages"); //$NON-NLS-1$
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}
}
