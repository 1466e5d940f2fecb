/*
 * A schema row keeping its NAME; its parent is a catalog, so the hierarchy walk continues to
 * MD_CATALOGS.
 */
package oracle.dbtools.metadata.persistence;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MdSchema extends PersistableObject {

    private String m_name;

    public String getName() {
        return m_name;
    }

    String getParentType() {
        return "MD_CATALOGS"; //$NON-NLS-1$
    }

    void load(ResultSet rs) throws SQLException {
        m_name = rs.getString("NAME"); //$NON-NLS-1$
    }
}
