/*
 * Fixed offline data-move settings: each field is a final literal, so the getters always return
 * the same values.
 */
package oracle.dbtools.migration.workbench.core.preferences;

/**
 * The migration settings that the offline data move uses.
 */
public class MigrationConfig {

    /**
     * AbstractMigrationPlugin passes these two delimiters on as its default column and row
     * delimiters for SQL*Loader.
     */
    private final String m_endColumnDelimiter = "<EOC>"; //$NON-NLS-1$
    private final String m_endRowDelimiter = "<EOR>"; //$NON-NLS-1$
    private final String m_timeStampOfflineDateMask = "YYYY-MM-DD HH:MM:SS.UUUUUU"; //$NON-NLS-1$

    public String getEndColumnDelimiter() {
        return m_endColumnDelimiter;
    }

    public String getEndRowDelimiter() {
        return m_endRowDelimiter;
    }

    public String getTimeStampOfflineDateMask() {
        return m_timeStampOfflineDateMask;
    }
}
