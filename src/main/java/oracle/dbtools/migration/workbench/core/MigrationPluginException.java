/*
 * Checked exception that wraps a cause; its message becomes cause.toString().
 */
package oracle.dbtools.migration.workbench.core;

public class MigrationPluginException extends Exception {

    public MigrationPluginException(Throwable cause) {
        super(cause);
    }
}
