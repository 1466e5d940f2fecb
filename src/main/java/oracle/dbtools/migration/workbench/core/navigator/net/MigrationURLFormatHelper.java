package oracle.dbtools.migration.workbench.core.navigator.net;

import java.net.URL;

import oracle.dbtools.metadata.persistence.DBObjectId;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;

/**
 * Reads the URLs of repository objects in the migration navigator: database object URLs whose
 * object name is the object's repository id.
 */
public class MigrationURLFormatHelper {

    public static DBObjectId getObjectId(URL url) {
        return new DBObjectId(Long.parseLong(DBURLFormatHelper.getName(url)));
    }
}
