/*
 * Holds a connection's TYPE and HOST columns and is the top of every parent chain.
 */
package oracle.dbtools.metadata.persistence;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A source or converted connection of a migration project (MD_CONNECTIONS).
 */
public class MdConnection extends PersistableObject {

    private String m_type;
    private String m_host;

    /**
     * Same value as getId under another name.
     */
    public DBObjectId getKey() {
        return getId();
    }

    public String getType() {
        return m_type;
    }

    public String getHost() {
        return m_host;
    }

    /**
     * No parent table, so the hierarchy walk stops here.
     */
    String getParentType() {
        return null;
    }

    void load(ResultSet rs) throws SQLException {
        m_type = rs.getString("TYPE"); //$NON-NLS-1$
        m_host = rs.getString("HOST"); //$NON-NLS-1$
    }
}
