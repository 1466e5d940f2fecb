package oracle.dbtools.migration.datamove.offline;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Writes the offline data-move script of a source database, table by table.
 */
public class Offline3rdPartyPrintStream extends PrintStream {

    public Offline3rdPartyPrintStream(OutputStream out) {
        super(out, true);
    }

    public void startTable(String table) {
    }

    public void endTable() {
        flush();
    }
}
