package oracle.dbtools.metadata.persistence;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An object read from one row of a repository table.
 */
public abstract class PersistableObject {

    private DBObjectId m_id;
    private DBObjectId m_parentId;

    public DBObjectId getId() {
        return m_id;
    }

    DBObjectId getParentId() {
        return m_parentId;
    }

    /**
     * The table of the parent object, or null at the top of the hierarchy.
     */
    abstract String getParentType();

    abstract void load(ResultSet rs) throws SQLException;

    void load(ResultSet rs, String parentColumn) throws SQLException {
        m_id = new DBObjectId(rs.getLong("ID")); //$NON-NLS-1$
        if (parentColumn != null) {
            long parent = rs.getLong(parentColumn);
            m_parentId = rs.wasNull() ? null : new DBObjectId(parent);
        }
        load(rs);
    }
}
