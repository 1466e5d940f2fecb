/*
 * Each call maps the table name to the object class and the foreign-key column that holds its
 * parent, reads the row with that ID, and lets PersistableObject.load fill the id, parent id and
 * then the class's own columns. Nothing is cached, so each call runs one query on the manager's
 * connection.
 */
package oracle.dbtools.metadata.persistence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Loads repository objects by id and type; the type is the name of the object's MD_ table.
 */
public class PersistenceUtility {

    private final PersistenceManager m_pm;

    private PersistenceUtility(PersistenceManager pm) {
        m_pm = pm;
    }

    public static PersistenceUtility getInstance(PersistenceManager pm) {
        return new PersistenceUtility(pm);
    }

    public PersistableObject loadPersistableObject(DBObjectId id, String type) throws PersistenceException {
        PersistableObject obj;
        String parentColumn;
        if ("MD_CONNECTIONS".equals(type)) { //$NON-NLS-1$
            obj = new MdConnection();
            // Connections sit at the top, so no parent column is read and their parent id stays
            // null.
            parentColumn = null;
        } else if ("MD_CATALOGS".equals(type)) { //$NON-NLS-1$
            obj = new MdCatalog();
            parentColumn = "CONNECTION_ID_FK"; //$NON-NLS-1$
        } else if ("MD_SCHEMAS".equals(type)) { //$NON-NLS-1$
            obj = new MdSchema();
            parentColumn = "CATALOG_ID_FK"; //$NON-NLS-1$
        } else if ("MD_TABLES".equals(type)) { //$NON-NLS-1$
            obj = new MdTable();
            parentColumn = "SCHEMA_ID_FK"; //$NON-NLS-1$
        } else if ("MD_COLUMNS".equals(type)) { //$NON-NLS-1$
            obj = new MdColumn();
            parentColumn = "TABLE_ID_FK"; //$NON-NLS-1$
        } else if ("MD_STORED_PROGRAMS".equals(type)) { //$NON-NLS-1$
            obj = new MdStoredProgram();
            parentColumn = "SCHEMA_ID_FK"; //$NON-NLS-1$
        } else {
            // An unknown name fails before any SQL runs, so the table name put into the query is
            // always one of the six above.
            throw new PersistenceException("Unknown repository object type " + type); //$NON-NLS-1$
        }
        try {
            // type is one of the table names above
            PreparedStatement ps = m_pm.getConnection().prepareStatement("SELECT * FROM " + type + " WHERE ID = ?"); //$NON-NLS-1$ //$NON-NLS-2$
            try {
                ps.setLong(1, id.getValue());
                ResultSet rs = ps.executeQuery();
                // For example, type MD_SCHEMAS with id 42 runs the select with 42 bound; a missing
                // row is an error, never a null result.
                if (!rs.next()) {
                    throw new PersistenceException(type + " " + id + " not found"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                obj.load(rs, parentColumn);
                return obj;
            } finally {
                // Closing the statement closes its result set too; load has already read the row
                // by then.
                ps.close();
            }
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }
}
