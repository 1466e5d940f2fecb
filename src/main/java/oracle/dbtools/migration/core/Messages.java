/*
 * Looks up strings in one resource bundle, loaded once when the class initializes; getString
 * answers the key itself when the lookup fails.
 */
package oracle.dbtools.migration.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
  private static final String BUNDLE_NAME = "oracle.dbtools.migration.core.messages"; //$NON-NLS-1$

  private static ResourceBundle s_bundle;

  static {
    try {
      s_bundle = ResourceBundle.getBundle(BUNDLE_NAME);
    } catch (MissingResourceException e) {
      // Catching here keeps class initialization from failing, and the null then makes getString
      // return each key unchanged.
      s_bundle = null;
    }
  }

  private Messages() {
  }

  /**
   * Answers the key itself when the bundle or the entry is missing.
   */
  public static String getString(String key) {
    try {
      return s_bundle != null ? s_bundle.getString(key) : key;
    } catch (MissingResourceException e) {
      return key;
    }
  }
}
