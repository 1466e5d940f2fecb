package oracle.dbtools.migration.workbench.plugin;

/**
 * The DB2 plugin for DB2 9.
 */
public class DB2v9Plugin extends DB2Plugin {

    public String getVersionNumber() {
        return "9"; //$NON-NLS-1$
    }
}
