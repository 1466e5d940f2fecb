package oracle.dbtools.metadata.persistence;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

/**
 * A procedure, function or trigger body as captured or converted (MD_STORED_PROGRAMS).
 */
public class MdStoredProgram extends PersistableObject {

    private String m_name;
    private Clob m_nativeSql;

    public String getName() {
        return m_name;
    }

    /**
     * The program's source text, or null.
     */
    public Clob getNativeSql() {
        return m_nativeSql;
    }

    String getParentType() {
        return "MD_SCHEMAS"; //$NON-NLS-1$
    }

    void load(ResultSet rs) throws SQLException {
        m_name = rs.getString("NAME"); //$NON-NLS-1$
        Clob sql = rs.getClob("NATIVE_SQL"); //$NON-NLS-1$
        // a copy, so the text stays readable after the row is closed
        m_nativeSql = sql == null ? null : new SerialClob(sql);
    }
}
