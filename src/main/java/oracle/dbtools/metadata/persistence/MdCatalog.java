/*
 * A catalog row of the repository keeping CATALOG_NAME; its parent is a connection, so the
 * hierarchy walk continues to MD_CONNECTIONS.
 */
package oracle.dbtools.metadata.persistence;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MdCatalog extends PersistableObject {

    private String m_catalogName;

    public String getCatalogName() {
        return m_catalogName;
    }

    String getParentType() {
        return "MD_CONNECTIONS"; //$NON-NLS-1$
    }

    void load(ResultSet rs) throws SQLException {
        m_catalogName = rs.getString("CATALOG_NAME"); //$NON-NLS-1$
    }
}
