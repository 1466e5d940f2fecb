package oracle.dbtools.migration.workbench.core;

import java.util.ServiceLoader;

import oracle.dbtools.metadata.persistence.PersistenceManager;
import oracle.dbtools.migration.workbench.core.preferences.MigrationConfig;
import oracle.ide.Addin;

/**
 * The migration workbench: its repository, its settings and its platform plugins (listed in
 * META-INF/services under the name of AbstractMigrationPlugin).
 */
public class MigrationAddin implements Addin {

    private static final PersistenceManager s_persistenceManager = new PersistenceManager();
    private static final MigrationConfig s_config = new MigrationConfig();

    /**
     * Adds the menu items of every plugin.
     */
    public void initialize() {
        for (AbstractMigrationPlugin plugin : ServiceLoader.load(AbstractMigrationPlugin.class)) {
            plugin.registerMenuItems();
        }
    }

    public static PersistenceManager getPersistenceManager() {
        return s_persistenceManager;
    }

    public static MigrationConfig getMigrationConfig() {
        return s_config;
    }

    /**
     * The plugin whose platform name is the given id, or null.
     */
    public static AbstractMigrationPlugin findPlugin(String id) {
        for (AbstractMigrationPlugin plugin : ServiceLoader.load(AbstractMigrationPlugin.class)) {
            if (plugin.getPlatformName().equalsIgnoreCase(id)) {
                return plugin;
            }
        }
        return null;
    }
}
