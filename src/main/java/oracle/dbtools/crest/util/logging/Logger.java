/*
 * Each instance wraps the java.util.logging logger named after the given class, and both error
 * forms log at SEVERE, one with the throwable.
 */
package oracle.dbtools.crest.util.logging;

import java.util.logging.Level;

/**
 * Logs the errors of a class through java.util.logging.
 */
public class Logger {

	private final java.util.logging.Logger logger;

	public Logger(Class cls) {
		logger = java.util.logging.Logger.getLogger(cls.getName());
	}

	public void error(String message) {
		logger.severe(message);
	}

	public void error(String message, Throwable t) {
		logger.log(Level.SEVERE, message, t);
	}
}
