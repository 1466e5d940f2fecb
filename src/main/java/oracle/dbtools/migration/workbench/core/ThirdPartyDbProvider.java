package oracle.dbtools.migration.workbench.core;

import java.sql.Connection;

/**
 * An open connection to a third-party source database.
 */
public interface ThirdPartyDbProvider {

    Connection getConnection();
}
