package oracle.dbtools.migration.workbench.plugin;

import java.sql.Connection;

import oracle.dbtools.migration.workbench.core.MigrationStorer;

/**
 * Captures a DB2 database into the repository through its online capturer.
 */
public abstract class DB2Capturer {

    public DB2Capturer(MigrationStorer storer, Connection connection) {
    }

    protected abstract DB2OnlineCapturer getOnlineCapturer(MigrationStorer storer, Connection connection);
}
