package oracle.dbtools.migration.core.util;

import oracle.dbtools.metadata.persistence.MdConnection;

public class MigrationUtils {

    private MigrationUtils() {
    }

    /**
     * The repository type (MD_ table) of a database object type; other types are returned as they
     * are.
     */
    public static String mapSDToSDMWType(String objectType) {
        if ("PROCEDURE".equals(objectType) || "FUNCTION".equals(objectType)) { //$NON-NLS-1$ //$NON-NLS-2$
            return "MD_STORED_PROGRAMS"; //$NON-NLS-1$
        } else if ("TABLE".equals(objectType)) { //$NON-NLS-1$
            return "MD_TABLES"; //$NON-NLS-1$
        } else if ("COLUMN".equals(objectType)) { //$NON-NLS-1$
            return "MD_COLUMNS"; //$NON-NLS-1$
        } else if ("SCHEMA".equals(objectType)) { //$NON-NLS-1$
            return "MD_SCHEMAS"; //$NON-NLS-1$
        } else if ("CATALOG".equals(objectType)) { //$NON-NLS-1$
            return "MD_CATALOGS"; //$NON-NLS-1$
        } else if ("CONNECTION".equals(objectType)) { //$NON-NLS-1$
            return "MD_CONNECTIONS"; //$NON-NLS-1$
        }
        return objectType;
    }

    /**
     * The plugin id of a repository connection is its platform type (for example DB2).
     */
    public static String getPluginIdForConnection(MdConnection connection) {
        return connection.getType();
    }
}
