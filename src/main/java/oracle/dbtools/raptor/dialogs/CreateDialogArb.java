package oracle.dbtools.raptor.dialogs;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Labels of the create and data dialogs, from the bundle beside the class; a missing entry answers
 * its key.
 */
public class CreateDialogArb extends MessagesBase {
	private static final CreateDialogArb INSTANCE = new CreateDialogArb();

	private CreateDialogArb() {
		super("oracle.dbtools.raptor.dialogs.CreateDialogArb"); //$NON-NLS-1$
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}
}
