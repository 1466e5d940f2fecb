/*
 * Links converted repository objects back to their captured originals and turns a stored program
 * into a translator input. findPersistableOrigional reads MD_DERIVATIVES for the source id and
 * table name, then loads that row through PersistenceUtility, so the source type must be one of
 * the table names it knows. asDBObject reads the program's CLOB text and names the result
 * catalog.schema.name.
 */
package oracle.dbtools.migration.convert;

import java.io.IOException;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.dbtools.metadata.persistence.DBObjectId;
import oracle.dbtools.metadata.persistence.MdStoredProgram;
import oracle.dbtools.metadata.persistence.PersistableObject;
import oracle.dbtools.metadata.persistence.PersistenceException;
import oracle.dbtools.metadata.persistence.PersistenceManager;
import oracle.dbtools.metadata.persistence.PersistenceUtility;
import oracle.dbtools.migration.translation.api.objects.TranslationDBObject;
import oracle.dbtools.util.Service;

public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * The captured object that the given converted object was derived from (MD_DERIVATIVES), in
     * the converted connection with the given key.
     */
    public static PersistableObject findPersistableOrigional(PersistenceManager pm, PersistableObject derived,
                                                             DBObjectId connectionKey) throws PersistenceException {
        try {
            PreparedStatement ps = pm.getConnection().prepareStatement(
                "SELECT SRC_ID, SRC_TYPE FROM MD_DERIVATIVES WHERE DERIVED_ID = ? AND DERIVED_CONNECTION_ID_FK = ?"); //$NON-NLS-1$
            try {
                ps.setLong(1, derived.getId().getValue());
                ps.setLong(2, connectionKey.getValue());
                ResultSet rs = ps.executeQuery();
                // Only the first matching row is used; no row is an error rather than a null
                // result.
                if (!rs.next()) {
                    throw new PersistenceException("No original of " + derived.getId()); //$NON-NLS-1$
                }
                // SRC_TYPE picks the object class; a name PersistenceUtility does not know ends in
                // its unknown repository object type exception.
                return PersistenceUtility.getInstance(pm).loadPersistableObject(new DBObjectId(rs.getLong(1)), rs.getString(2));
            } finally {
                // Closing the statement also closes its result set, after the original has been
                // loaded.
                ps.close();
            }
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * The program as a translator sees it; its full name is catalog.schema.name.
     */
    public static TranslationDBObject asDBObject(String host, String catalog, String schema, MdStoredProgram program) throws IOException {
        // A program with no source text gives an empty DDL.
        String ddl = ""; //$NON-NLS-1$
        Clob sql = program.getNativeSql();
        if (sql != null) {
            try {
                ddl = Service.readText(sql.getCharacterStream());
            } catch (SQLException e) {
                // Read failures reach the caller as IOException.
                throw new IOException(e);
            }
        }
        // For example, catalog SALES, schema DBO and program GET_ORDERS give SALES.DBO.GET_ORDERS.
        return new TranslationDBObject(catalog + "." + schema + "." + program.getName(), ddl); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
