package oracle.dbtools.migration.workbench.core;

import oracle.dbtools.metadata.persistence.MdColumn;
import oracle.dbtools.migration.datamove.offline.Offline3rdPartyPrintStream;

/**
 * Base of the third-party database plugins of the migration workbench.
 */
public abstract class AbstractMigrationPlugin {

    public abstract String getPlatformName();

    public abstract String getVersionNumber();

    /**
     * Adds the plugin's actions to the menus of its database objects.
     */
    public abstract void registerMenuItems();

    /**
     * The column delimiter that SQL*Loader reads in offline data files.
     */
    public String getDataMoveColumnDelimiter() {
        return MigrationAddin.getMigrationConfig().getEndColumnDelimiter();
    }

    /**
     * The row delimiter that SQL*Loader reads in offline data files.
     */
    public String getDataMoveRowDelimiter() {
        return MigrationAddin.getMigrationConfig().getEndRowDelimiter();
    }

    /**
     * Writes the command that exports one table to the offline data-move script. Answers false
     * when the platform has no such command.
     */
    public boolean getDataExportCommmand(String targetTable, MdColumn[] sourceColumns, Offline3rdPartyPrintStream out) {
        return false;
    }
}
