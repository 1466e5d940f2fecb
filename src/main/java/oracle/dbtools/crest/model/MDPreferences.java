package oracle.dbtools.crest.model;

import java.util.Properties;

/**
 * The user's preferences of the modeler, by name.
 */
public class MDPreferences {

	private final Properties values = new Properties();

	public String get(String name) {
		return values.getProperty(name);
	}
}
