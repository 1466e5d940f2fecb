package oracle.dbtools.metadata.persistence;

/**
 * The id of an object in the migration repository (the ID column of its MD_ table).
 */
public final class DBObjectId {

    private final long m_value;

    public DBObjectId(long value) {
        m_value = value;
    }

    public long getValue() {
        return m_value;
    }

    public String toString() {
        return String.valueOf(m_value);
    }
}
