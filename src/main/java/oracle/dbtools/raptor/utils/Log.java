package oracle.dbtools.raptor.utils;

import java.util.logging.Logger;

import oracle.ide.Ide;

/**
 * Messages of the database tools: to the log, and status text to the main window's status bar.
 */
public class Log {
	private static final Logger LOGGER = Logger.getLogger(Log.class.getName());

	public static void log(String message) {
		LOGGER.info(message);
	}

	public static void status(String message) {
		if (Ide.getStatusBar() != null) {
			Ide.getStatusBar().setText(message);
		}
	}
}
