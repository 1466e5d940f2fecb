/*
 * A column row with its name, type and optional precision, whose parent is the table row in
 * MD_TABLES.
 */
package oracle.dbtools.metadata.persistence;

import java.sql.ResultSet;
import java.sql.SQLException;

public class MdColumn extends PersistableObject {

    private String m_columnName;
    private String m_columnType;
    private Integer m_precision;

    public String getColumnName() {
        return m_columnName;
    }

    public String getColumnType() {
        return m_columnType;
    }

    /**
     * Null when the column has no precision.
     */
    public Integer getPrecision() {
        return m_precision;
    }

    String getParentType() {
        return "MD_TABLES"; //$NON-NLS-1$
    }

    void load(ResultSet rs) throws SQLException {
        m_columnName = rs.getString("COLUMN_NAME"); //$NON-NLS-1$
        m_columnType = rs.getString("COLUMN_TYPE"); //$NON-NLS-1$
        // getInt answers 0 for SQL NULL, so wasNull tells a column with no precision (null) from a
        // real precision of 0.
        int precision = rs.getInt("PRECISION"); //$NON-NLS-1$
        m_precision = rs.wasNull() ? null : Integer.valueOf(precision);
    }
}
