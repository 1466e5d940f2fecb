package oracle.dbtools.migration.workbench.core.preferences;

import javax.swing.JPanel;

/**
 * A plugin's own page of migration preferences.
 */
public class MigrationPluginPreferences extends JPanel {
}
