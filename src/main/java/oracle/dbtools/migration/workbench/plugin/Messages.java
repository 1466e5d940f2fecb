/*
 * Looks up localized strings in the db2messages resource bundle, which is loaded once when the
 * class initializes. A missing key comes back wrapped in exclamation marks, e.g. "!title!",
 * instead of throwing.
 */
package oracle.dbtools.migration.workbench.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
  private static final String BUNDLE_NAME = "oracle.dbtools.migration.workbench.plugin.db2messages"; //$NON-NLS-1$

  private static final ResourceBundle RESOURCE_BUNDLE =
    ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      return "!" + key + "!";
    }
  }
}
