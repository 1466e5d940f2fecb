package oracle.dbtools.unit_test.impexp;

import java.util.logging.Level;

/**
 * The levels of the messages of an import.
 */
public enum LoggerLevel {
	SEVERE(Level.SEVERE);

	private final Level _level;

	private LoggerLevel(Level level) {
		_level = level;
	}

	Level getLevel() {
		return _level;
	}
}
