package oracle.dbtools.unit_test.manage_user;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Messages of the repository user management, from the bundle beside the class; a missing entry
 * answers its key.
 */
public class UserStrings extends MessagesBase {
	private static final UserStrings INSTANCE = new UserStrings();

	private UserStrings() {
		super("oracle.dbtools.unit_test.manage_user.UserStrings"); //$NON-NLS-1$
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}
}
