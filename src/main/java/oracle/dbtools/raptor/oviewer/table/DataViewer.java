/*
 * Builds the SELECT * statement for the Data tab of an object viewer, using the viewer node's
 * DBObject. The schema qualifier is dropped when it equals the connection's user name, ignoring
 * case. When the schema matches a catalog name or the user name, it is replaced by the schema
 * found by scanning the metadata's tables and views for the object name. Identifiers are quoted
 * through Database.quoteIdentifier, with plain double quotes used when that throws DBException.
 * The other hooks return null, and cleanUp closes the table's ResultSetTableModel.
 */
package oracle.dbtools.raptor.oviewer.table;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.models.ResultSetTableModel;
import oracle.dbtools.raptor.oviewer.base.TableBasedViewer;
import oracle.dbtools.raptor.oviewer.base.ViewerNode;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;

public class DataViewer extends TableBasedViewer {

    /**
     * MessageFormat patterns: {0} is the quoted schema and {1} the quoted table; SELECT_STMT2 is
     * used when there is no qualifier.
     */
    private static String SELECT_STMT = "SELECT * FROM {0}.{1}"; //$NON-NLS-1$
    private static String SELECT_STMT2 = "SELECT * FROM {0}"; //$NON-NLS-1$

    public DataViewer() {
    }

    /**
     * Sets _context and _dbObject from the context's ViewerNode before super.open, so the base
     * class has them during opening.
     */
    public void open() {
        _context = getContext();
        DBObject obj = ((ViewerNode) getContext().getNode()).getDBObject();
        _dbObject = obj;
        super.open();
    }

    @Override
    protected String getSelectStatement() {
        DBObject obj = getViewerNode().getDBObject();
        Database db = obj.getDatabase();
        String quote_schema = null;
        String quote_table = null;
        Connection conn = obj.getConnection();
        // Without a connection there is no metadata to consult, so the unqualified form is
        // returned at once.
        if (conn == null) {
            return MessageFormat.format(SELECT_STMT2, quote_table);
        }
        try {
            DatabaseMetaData meta = conn.getMetaData();
            quote_schema = getDBObject().getSchemaName();
            if (quote_schema != null) {

                // For example, schema "SCOTT" with user "scott" gives null here and so, unless the
                // next check overrides it, an unqualified SELECT * FROM on the quoted name.
                quote_schema = getDBObject().getSchemaName().equalsIgnoreCase(meta.getUserName()) ? null : db.quoteIdentifier(getDBObject().getSchemaName(), true);
                // This runs after the user-name test and can override its null: a schema equal to
                // the user also passes this check, so it is resolved again and may end up
                // qualified after all.
                if (isSchemaNameACatalogOrUserName(getDBObject().getSchemaName()))
                {
                    quote_schema = getCorrectSchemaFromObjectName(obj.getObjectName(), getDBObject().getSchemaName());
                    if (quote_schema != null) {
                        quote_schema = db.quoteIdentifier(quote_schema, true);
                    }
                }

            }
            // always quote the object name
            quote_table = db.quoteIdentifier(obj.getObjectName(), true);
        } catch (DBException e) { // fall back to plain double quotes
            if (isSchemaNameACatalogOrUserName(getDBObject().getSchemaName())) {
                // got catalog or username for schema
                quote_schema = getCorrectSchemaFromObjectName(obj.getObjectName(), getDBObject().getSchemaName()) == null ? null : "\"" + quote_schema + "\"";
            } else {
                quote_schema = obj.getSchemaName() == null ? null : "\"" + obj.getSchemaName() + "\"";
            }
            quote_table = "\"" + obj.getObjectName() + "\"";
        } catch (SQLException e) {
            // A SQLException is only logged; quote_table may still be null when the statement is
            // formatted below.
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
        }
        // A null or empty qualifier selects the unqualified pattern.
        if (quote_schema != null && quote_schema.length() > 0) {
            return MessageFormat.format(SELECT_STMT, quote_schema, quote_table);
        } else {
            return MessageFormat.format(SELECT_STMT2, quote_table);
        }
    }

    /**
     * Returns true when schemaName equals, ignoring case, any catalog name or the user name. The
     * user-name test sits inside the catalog loop, so with no catalog rows it never runs and the
     * result is false. A null schema, a null connection or a SQLException also give false, and the
     * catalog ResultSet is closed in finally.
     */
    private boolean isSchemaNameACatalogOrUserName(String schemaName) {
        if (schemaName == null)
            return false;
        boolean ret = false;
        @SuppressWarnings("null")
        DBObject obj = getViewerNode().getDBObject();
        DatabaseMetaData metaData = null;
        Connection conn = obj.getConnection();
        if (conn == null)
            return ret;
        try {
            metaData = conn.getMetaData();
            ResultSet catalog = metaData.getCatalogs();
            try {
                while (catalog.next()) {
                    if (schemaName.equalsIgnoreCase(catalog.getString(1)) || schemaName.equalsIgnoreCase(metaData.getUserName())) {
                        ret = true;
                        return ret;
                    }
                }
            } finally {
                catalog.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
        }
        return ret;
    }

    /**
     * Returns the schema of the first TABLE or VIEW, across all schemas, whose name matches
     * ignoring case; one in schemaName wins. Returns null if none matches or on SQLException.
     */
    private String getCorrectSchemaFromObjectName(String objectName, String schemaName) {
        String ret = null;
        if (objectName == null)
            return objectName;
        @SuppressWarnings("null")
        DBObject obj = getViewerNode().getDBObject();
        DatabaseMetaData metaData = null;
        Connection conn = obj.getConnection();
        if (conn == null)
            return ret;
        try {
            metaData = conn.getMetaData();
            // Null catalog and schema with pattern "%" list every table and view the metadata
            // exposes, so the scan covers all schemas.
            ResultSet table = metaData.getTables(null, null, "%", new String[] { "TABLE", "VIEW" });
            try {
                while (table.next()) {
                    if (objectName.equalsIgnoreCase(table.getString(3)) && (ret == null || schemaName.equalsIgnoreCase(table.getString(2)))) { // loop trough tables/views and detect the object from schema
                        // JDBC getTables puts the schema in column 2 and the name in column 3.
                        ret = table.getString(2);
                        if (schemaName.equalsIgnoreCase(ret))
                            break;
                    }
                }
            } finally {
                table.close();
            }
        } catch (SQLException e) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
        }
        return ret;
    }

    /**
     * This viewer supplies no binds, no variables, no default export name and no ResultSet of its
     * own; each returns null.
     */
    protected String getBinds() {
        return null;
    }

    protected Object[] getVariables() {
        return null;
    }

    public String getDefaultExportName() {
        return null;
    }

    /**
     * Assumes the table's model is a ResultSetTableModel and closes it.
     */
    protected void cleanUp() {
        ((ResultSetTableModel) getTable().getModel()).close();
    }

    protected ResultSet getResultSet() {
        return null;
    }
}
