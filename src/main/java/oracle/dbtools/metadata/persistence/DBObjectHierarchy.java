/*
 * The constructor walks from the object up through each parent, loading one row per step with
 * PersistenceUtility, and keeps every schema, catalog and connection it meets, the object itself
 * included. The walk ends where an object has no parent type, as a connection, or no parent id.
 * For example, a column leads to its table, schema, catalog and connection; starting at a catalog
 * leaves the schema null.
 */
package oracle.dbtools.metadata.persistence;

/**
 * A repository object with the schema, catalog and connection above it.
 */
public class DBObjectHierarchy {

    private final PersistableObject m_object;
    private MdSchema m_schema;
    private MdCatalog m_catalog;
    private MdConnection m_connection;

    public DBObjectHierarchy(PersistableObject object, PersistenceManager pm) throws PersistenceException {
        m_object = object;
        PersistenceUtility pu = PersistenceUtility.getInstance(pm);
        PersistableObject current = object;
        while (current != null) {
            if (current instanceof MdSchema) {
                m_schema = (MdSchema) current;
            } else if (current instanceof MdCatalog) {
                m_catalog = (MdCatalog) current;
            } else if (current instanceof MdConnection) {
                m_connection = (MdConnection) current;
            }
            String parentType = current.getParentType();
            current = parentType == null || current.getParentId() == null ? null
                      : pu.loadPersistableObject(current.getParentId(), parentType);
        }
    }

    public PersistableObject getObject() {
        return m_object;
    }

    public MdSchema getSchema() {
        return m_schema;
    }

    public MdCatalog getCatalog() {
        return m_catalog;
    }

    public MdConnection getConnection() {
        return m_connection;
    }
}
