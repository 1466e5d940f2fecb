package oracle.dbtools.raptor.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The display text of a dictionary word (a column or property name), from the Translate bundle
 * beside this class; a word without an entry is shown as it is.
 */
public class Translate {
	private static ResourceBundle bundle;

	static {
		try {
			bundle = ResourceBundle.getBundle("oracle.dbtools.raptor.utils.Translate"); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			bundle = null;
		}
	}

	public static String translate(String word) {
		try {
			return bundle == null || word == null ? word : bundle.getString(word);
		} catch (MissingResourceException e) {
			return word;
		}
	}
}
