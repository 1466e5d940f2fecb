package oracle.dbtools.worksheet.extension;

import oracle.ide.db.model.SqlNode;

/**
 * The document of a SQL worksheet: its SQL text file and the name of the connection it runs on.
 */
public class WorksheetNode extends SqlNode {

    private String m_connectionName;

    public String getConnectionName() {
        return m_connectionName;
    }

    public void setConnectionName(String connectionName) {
        m_connectionName = connectionName;
    }
}
