package oracle.dbtools.migration.workbench.core;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads column values of a source row during an online data move.
 */
public class StatementProvider {

    public Object getColumnValue(ResultSet resultSet, String columnName) throws SQLException {
        return resultSet.getObject(columnName);
    }
}
