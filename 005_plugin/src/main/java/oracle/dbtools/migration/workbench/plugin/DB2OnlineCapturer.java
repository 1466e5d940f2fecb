package oracle.dbtools.migration.workbench.plugin;

import java.sql.Connection;

import oracle.dbtools.migration.workbench.core.MigrationStorer;

/**
 * Reads the DB2 catalog over a live connection and hands it to the storer.
 */
public class DB2OnlineCapturer {

    private final MigrationStorer m_storer;
    private final Connection m_connection;

    public DB2OnlineCapturer(MigrationStorer storer, Connection connection) {
        m_storer = storer;
        m_connection = connection;
    }
}
