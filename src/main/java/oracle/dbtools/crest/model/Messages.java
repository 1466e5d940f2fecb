package oracle.dbtools.crest.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "oracle.dbtools.crest.model.messages"; //$NON-NLS-1$

	private Messages() {
	}

	/**
	 * Answers the key itself when the bundle or the entry is missing.
	 */
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
