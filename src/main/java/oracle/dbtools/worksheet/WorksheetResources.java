package oracle.dbtools.worksheet;

import javax.swing.Icon;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Labels and images of the worksheet, from the bundle beside the class; a missing entry answers
 * its key. An image entry names the image's resource.
 */
public class WorksheetResources extends MessagesBase {
	private static final WorksheetResources INSTANCE = new WorksheetResources();

	private WorksheetResources() {
		super("oracle.dbtools.worksheet.WorksheetResources"); //$NON-NLS-1$
	}

	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}

	public static Icon getIcon(String key) {
		return INSTANCE.getIconImpl(key);
	}
}
