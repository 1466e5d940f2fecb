package oracle.dbtools.worksheet.commands;

import oracle.dbtools.raptor.utils.MessagesBase;

/**
 * Labels and image names of the worksheet's commands, from the bundle beside the class; a
 * missing entry answers its key.
 */
public class CommandsResources extends MessagesBase {
	private static final CommandsResources INSTANCE = new CommandsResources();

	private CommandsResources() {
		super("oracle.dbtools.worksheet.commands.CommandsResources"); //$NON-NLS-1$
	}

	public static String get(String key) {
		return INSTANCE.getStringImpl(key);
	}
}
