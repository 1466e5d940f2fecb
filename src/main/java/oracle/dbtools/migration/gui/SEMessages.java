package oracle.dbtools.migration.gui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Strings of the scratch editor and the compare action; answers the key itself when the bundle or
 * the entry is missing.
 */
public class SEMessages {
    private static final String BUNDLE_NAME = "oracle.dbtools.migration.gui.SEMessages"; //$NON-NLS-1$

    private static ResourceBundle s_bundle;

    static {
        try {
            s_bundle = ResourceBundle.getBundle(BUNDLE_NAME);
        } catch (MissingResourceException e) {
            s_bundle = null;
        }
    }

    private SEMessages() {
    }

    public static String getString(String key) {
        try {
            return s_bundle != null ? s_bundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
