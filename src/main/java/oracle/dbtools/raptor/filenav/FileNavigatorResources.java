package oracle.dbtools.raptor.filenav;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Texts of the Files navigator, from the bundle beside the class; a missing entry answers its key.
 */
public class FileNavigatorResources extends MessagesBase {
	private static final FileNavigatorResources INSTANCE = new FileNavigatorResources();

	private FileNavigatorResources() {
		super("oracle.dbtools.raptor.filenav.FileNavigatorResources"); //$NON-NLS-1$
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}
}
