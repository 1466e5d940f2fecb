package oracle.dbtools.metadata.persistence;

import java.sql.Connection;

/**
 * Holds the connection to the migration repository that the workbench works in.
 */
public class PersistenceManager {

    private Connection m_connection;

    /**
     * Associates the repository owned by this connection's user.
     */
    public void setConnection(Connection connection) {
        m_connection = connection;
    }

    public Connection getConnection() throws PersistenceException {
        if (m_connection == null) {
            throw new PersistenceException("No migration repository is associated"); //$NON-NLS-1$
        }
        return m_connection;
    }
}
