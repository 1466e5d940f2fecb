/*
 * Drops every object of the migration repository from the schema reached through a JDBC
 * connection. A static list is filled once during class initialization. Each entry pairs an
 * object-kind keyword with an object name, and dropRepository walks the list in order, issuing one
 * DROP statement per entry through a single Statement. Errors for missing objects are tolerated,
 * so the drop can run against a partly built or partly removed repository. Progress goes to the
 * supplied runnable as each entry is attempted, and a final 100 percent message is sent only when
 * no entry failed.
 */
package oracle.dbtools.metadata.createRepository;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.migration.core.Messages;
import oracle.dbtools.migration.workbench.core.MigrationAddinArb;
import oracle.dbtools.migration.workbench.core.logging.MigrationLogUtil;
import oracle.dbtools.migration.workbench.core.ui.AbstractMigrationProgressRunnable;

/**
 *This class represents the repository itself in order to delete it.

 */
public final class RepositoryRegistry
{

    /**
     * The three message-bundle keys supply the object-kind keyword placed right after DROP, so
     * their resolved text becomes part of the SQL. The view and table keywords are literals
     * instead, and KEY_TABLE is also compared with equals to decide on the cascade clause.
     */
    private static final String KEY_PACKAGE  = Messages.getString("RepositoryRegistry.0"); //$NON-NLS-1$
    private static final String KEY_TYPE     = Messages.getString("RepositoryRegistry.1"); //$NON-NLS-1$
    private static final String KEY_SEQUENCE = Messages.getString("RepositoryRegistry.2"); //$NON-NLS-1$
    private static final String KEY_VIEW = "VIEW";
    private static final String KEY_TABLE = "TABLE";

    /**
     * Immutable pair whose id is the object-kind keyword and whose value is the object name; they
     * are joined in that order into the DROP statement.
     */
    private final static class RegistryData
    {
        private final String _id;
        private final String _value;

        public RegistryData(String id, String value)
        {
            super();
            this._id = id;
            this._value = value;
        }

        public String getId()
        {
            return _id;
        }

        public String getValue()
        {
            return _value;
        }
    }

    /**
     * Private so that no instance is made; all work goes through the static method.
     */
    private RepositoryRegistry()
    {
        super();
    }

    /**
     * Ordered drop list: list order is the order in which statements are issued, and an entry's
     * position also sets the progress percentage, so inserting or moving an entry changes both. It
     * is built once in the static block and is not changed afterward.
     */
    private static List<RegistryData> s_repoEntityList;

    static
    {
        s_repoEntityList = new ArrayList<RegistryData>();
        s_repoEntityList.add(new RegistryData(KEY_PACKAGE, "MD_META"));
        s_repoEntityList.add(new RegistryData(KEY_PACKAGE, "MIGRATION_TRANSFORMER"));
        s_repoEntityList.add(new RegistryData(KEY_PACKAGE, "MIGRATION"));
        s_repoEntityList.add(new RegistryData(KEY_PACKAGE, "MIGRATION_REPORT"));

        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_TABLES"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_SCHEMA"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_CATALOGS"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_CONNECTIONS"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_VIEWS"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_STORED_PROGRAMS"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_VIEW_TRIGGERS"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_TABLE_TRIGGERS"));
        s_repoEntityList.add(new RegistryData(KEY_VIEW, "MGV_ALL_CAPTURED_SQL"));

        s_repoEntityList.add(new RegistryData(KEY_SEQUENCE, "DBOBJECTID_SEQUENCE"));

        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_PROJECTS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_CONNECTIONS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_USERS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_SCHEMAS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_TABLES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_VIEWS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_INDEXES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_COLUMNS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_INDEX_DETAILS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_GROUPS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_GROUP_MEMBERS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_PRIVILEGES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_USER_DEFINED_DATA_TYPES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_TRIGGERS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_STORED_PROGRAMS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_TABLESPACES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_ADDITIONAL_PROPERTIES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_DERIVATIVES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_SEQUENCES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_PACKAGES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_OTHER_OBJECTS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_SYNONYMS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_REPOVERSIONS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_CONSTRAINTS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_CONSTRAINT_DETAILS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_CATALOGS"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MIGRLOG"));

        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_GROUP_PRIVILEGES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_USER_PRIVILEGES"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MIGR_DATATYPE_TRANSFORM_MAP"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MIGR_DATATYPE_TRANSFORM_RULE"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_MIGR_PARAMETER"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_MIGR_DEPENDENCY"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MIGR_GENERATION_ORDER"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_REGISTRY"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MD_MIGR_WEAKDEP"));
        s_repoEntityList.add(new RegistryData(KEY_TABLE, "MIGRATION_RESERVED_WORDS"));

        s_repoEntityList.add(new RegistryData(KEY_TYPE, "MIGR_FILTER_SET"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "MIGR_FILTER"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "NAMELIST"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "NAME_AND_COUNT_ARRAY"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "NAME_AND_COUNT_T"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "OBJECTIDLIST"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "MIGR_REPORT_DETAIL_TABLE"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "MIGR_REPORT_DETAIL_ROW"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "MIGR_REPORT_SUM_TABLE"));
        s_repoEntityList.add(new RegistryData(KEY_TYPE, "MIGR_REPORT_SUM_ROW"));

    }

    /**
     * Drops an existing repository from the db.
     * @param connection - needs to be connected as the migration owner.
     * @param runnable - progress bar running.
     *
     */
    public static boolean dropRepository(Connection connection, AbstractMigrationProgressRunnable runnable)
    {
        // Starts true and is only ever cleared, so one failing entry makes the whole call return
        // false even though later entries are still attempted.
        boolean success = true;
        Statement statement = null;
        try
        {
            // One Statement is reused for every DROP; if creating it fails, the outer catch logs
            // the error and returns false without trying any entry.
            statement = connection.createStatement();
            for (int index = 0; index < s_repoEntityList.size(); index++)
            {
                RegistryData data = s_repoEntityList.get(index);
                // Per-entry try, so a failed DROP is handled here and the loop moves on to the
                // next entry.
                try
                {
                    String sql = "DROP " + data.getId() + " " + data.getValue();
                    // Tables get CASCADE CONSTRAINTS so that foreign keys from tables still
                    // present cannot block the drop, which lets the table entries appear in any
                    // order.
                    if (KEY_TABLE.equals(data.getId())){
                        sql += " CASCADE CONSTRAINTS";
                    }
                    // The percentage is taken before the statement runs and uses integer division;
                    // with the 61 entries listed, index 30 reports 3000/61 = 49 and the last entry
                    // reports 98, so 100 appears only after the loop.
                    runnable.updateProgress(((index*100)/s_repoEntityList.size()), "", Messages.getString("RepositoryRegistry.69")  + data.getId() + " " + data.getValue());
                    statement.executeUpdate(sql);
                }
                catch (SQLException e)
                {
                    // Only these three error codes are swallowed; any other SQL error marks the
                    // call as failed and is logged under the drop title, and the loop then
                    // continues.
                    if ((e.getErrorCode() != 942) && (e.getErrorCode() != 4043) && (e.getErrorCode() != 2289)) // object does not exist
                    {
                        success = false;
                        MigrationLogUtil.logThrowable(e.getMessage(), MigrationAddinArb.getString("REPOSITORY_DROP_TITLE"), e);
                    }
                }
            }
        }
        catch (SQLException e)
        {
            MigrationLogUtil.logThrowable(e.getMessage(), new Object[0],e);
            success = false;
        }
        finally
        {
            // Closing in finally releases the Statement whether the loop completed or an exception
            // escaped it; a failed close is only logged and does not change the returned result.
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e)
                {
                    MigrationLogUtil.logThrowable(e.getMessage(), new Object[0],e);
                }
            }
        }
        if (success)
        {
            runnable.updateProgress(100, "", MigrationAddinArb.getString("REPOSITORY_REMOVED"));
        }
        return success;
    }

}
