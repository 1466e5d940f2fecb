package oracle.dbtools.migration.workbench.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * String table of the migration workbench; answers the key itself when the bundle or the entry is
 * missing.
 */
public class MigrationAddinArb {
  private static final String BUNDLE_NAME = "oracle.dbtools.migration.workbench.core.MigrationAddinArb"; //$NON-NLS-1$

  private static ResourceBundle s_bundle;

  static {
    try {
      s_bundle = ResourceBundle.getBundle(BUNDLE_NAME);
    } catch (MissingResourceException e) {
      s_bundle = null;
    }
  }

  private MigrationAddinArb() {
  }

  public static String getString(String key) {
    try {
      return s_bundle != null ? s_bundle.getString(key) : key;
    } catch (MissingResourceException e) {
      return key;
    }
  }
}
