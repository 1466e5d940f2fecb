/*
 * Holds the connection given at construction and hands it back unchanged; the plugin argument is
 * read nowhere and not kept.
 */
package oracle.dbtools.migration.workbench.plugin;

import java.sql.Connection;

import oracle.dbtools.migration.workbench.core.ThirdPartyDbProvider;

/**
 * An open connection to a DB2 source database.
 */
public class DB2Provider implements ThirdPartyDbProvider {

    private final Connection m_connection;

    public DB2Provider(DB2Plugin plugin, Connection connection) {
        m_connection = connection;
    }

    public Connection getConnection() {
        return m_connection;
    }
}
