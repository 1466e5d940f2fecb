package oracle.dbtools.migration.workbench.plugin;

import java.sql.Connection;

import oracle.dbtools.migration.workbench.core.MigrationStorer;

/**
 * Reads the DB2 catalog over a live connection and hands it to the storer.
 */
public class DB2OnlineCapturer {

    public DB2OnlineCapturer(MigrationStorer storer, Connection connection) {
    }
}
