/*
 * Exercises the DB2 migration plugin on four points: the export commands it writes for offline
 * data moves, the loader column format it picks from a source and a target column, its delimiters,
 * and the JDBC provider it opens. Columns come from an in-memory H2 table shaped like MD_COLUMNS
 * and are loaded through a PersistenceUtility bound to it. The plugin is looked up from
 * MigrationAddin by name, so every test uses the instance the addin holds.
 */
package oracle.dbtools.migration.workbench.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import oracle.dbtools.metadata.persistence.DBObjectId;
import oracle.dbtools.metadata.persistence.MdColumn;
import oracle.dbtools.metadata.persistence.PersistenceManager;
import oracle.dbtools.metadata.persistence.PersistenceUtility;
import oracle.dbtools.migration.datamove.offline.Offline3rdPartyPrintStream;
import oracle.dbtools.migration.workbench.core.MigrationAddin;
import oracle.dbtools.migration.workbench.core.ThirdPartyDbProvider;

import org.junit.BeforeClass;
import org.junit.Test;

public class DB2PluginTest {

    private static Connection s_conn;
    private static PersistenceUtility s_pu;

    /** Captured DB2 columns in the repository's MD_COLUMNS. */
    @BeforeClass
    public static void capturedColumns() throws Exception {
        s_conn = DriverManager.getConnection("jdbc:h2:mem:db2plugin;MODE=Oracle");
        Statement s = s_conn.createStatement();
        // Tables 10, 11 and 12 group the columns. Rows 5 and 6 share name and type but differ in
        // precision, 10 versus 300.
        s.execute("CREATE TABLE MD_COLUMNS (ID NUMBER PRIMARY KEY, TABLE_ID_FK NUMBER, COLUMN_NAME VARCHAR2(100), COLUMN_TYPE VARCHAR2(100), PRECISION NUMBER)");
        s.execute("INSERT INTO MD_COLUMNS VALUES (1, 10, 'ID', 'INTEGER', NULL)");
        s.execute("INSERT INTO MD_COLUMNS VALUES (2, 10, 'NAME', 'VARCHAR', 300)");
        s.execute("INSERT INTO MD_COLUMNS VALUES (3, 11, 'BODY', 'XML', NULL)");
        s.execute("INSERT INTO MD_COLUMNS VALUES (4, 11, 'NOTE', 'CLOB', NULL)");
        s.execute("INSERT INTO MD_COLUMNS VALUES (5, 12, 'CODE', 'CHAR', 10)");
        s.execute("INSERT INTO MD_COLUMNS VALUES (6, 12, 'CODE', 'CHAR', 300)");
        PersistenceManager pm = new PersistenceManager();
        pm.setConnection(s_conn);
        s_pu = PersistenceUtility.getInstance(pm);
    }

    private static MdColumn column(long id) throws Exception {
        // Loads a row by id through the persistence layer. The cast expects MD_COLUMNS rows to
        // load as MdColumn.
        return (MdColumn) s_pu.loadPersistableObject(new DBObjectId(id), "MD_COLUMNS");
    }

    private static DB2Plugin plugin() {
        return (DB2Plugin) MigrationAddin.findPlugin("DB2");
    }

    @Test
    public void exportCommandsOfTwoTables() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Offline3rdPartyPrintStream out = new Offline3rdPartyPrintStream(bytes);
        DB2Plugin plugin = plugin();
        // Both calls write to the same stream, one line per table, which the split later relies on
        // to get exactly two lines.
        assertTrue(plugin.getDataExportCommmand("EMP", new MdColumn[] { column(1), column(2) }, out));
        assertTrue(plugin.getDataExportCommmand("DOCS", new MdColumn[] { column(3), column(4) }, out));
        // The expected text holds backslash-escaped quotes around the timestamp format.
        String ts = " timestampformat=\\\"YYYY-MM-DD HH:MM:SS.UUUUUU\\\"";
        String[] lines = bytes.toString("UTF-8").split(System.getProperty("line.separator"));
        assertEquals(2, lines.length);
        assertEquals("db2 export to EMP.dat of DEL  modified by  coldel\"#\"" + ts
                     + " datesiso nochardel \"select ID,'<EOC>',NAME,'<EOC>', '<EOR>' from EMP\"", lines[0]);
        assertEquals("db2 export to DOCS.dat of DEL  modified by  coldel\"#\"" + ts
                     + " datesiso nochardel \"select XMLSERIALIZE(BODY AS CLOB),'<EOC>',NOTE,'<EOC>', '<EOR>' from DOCS\"", lines[1]);
    }

    @Test
    public void exportWithoutColumnsFails() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // With no columns the call returns false and writes nothing.
        assertTrue(!plugin().getDataExportCommmand("EMPTY", new MdColumn[0], new Offline3rdPartyPrintStream(bytes)));
        assertEquals(0, bytes.size());
    }

    @Test
    public void sqlLoaderFormats() throws Exception {
        DB2Plugin plugin = plugin();
        // CHAR 300 onto itself gives "CHAR(300)". A CLOB source onto a CHAR 10 target gives
        // "CHAR(1000000000)". CHAR 10 onto itself gives an empty string.
        assertEquals("CHAR(300)", plugin.formatSQLLoaderColumn(column(6), column(6)));
        assertEquals("CHAR(1000000000)", plugin.formatSQLLoaderColumn(column(4), column(5)));
        assertEquals("", plugin.formatSQLLoaderColumn(column(5), column(5)));
        // a large VARCHAR source going to a small CHAR target is sized by the target
        assertEquals("", plugin.formatSQLLoaderColumn(column(2), column(5)));
    }

    @Test
    public void dataMoveDelimiters() {
        assertEquals("#<EOC>#", plugin().getDataMoveColumnDelimiter());
        // The expected row delimiter spells out the platform line separator as escape text: a
        // two-character separator gives "\r\n", a one-character separator gives "\n".
        assertEquals("<EOR>" + (System.getProperty("line.separator").length() == 2 ? "\\r\\n" : "\\n"),
                     plugin().getDataMoveRowDelimiter());
    }

    @Test
    public void providerOpensTheSourceDatabase() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections. That
        // lets the second provider, opened with a Properties login, see the EMP table made through
        // the first, opened with user and password.
        ThirdPartyDbProvider provider = plugin().getProvider("jdbc:h2:mem:SAMPLE;MODE=DB2;DB_CLOSE_DELAY=-1", "db2inst1", "pw");
        provider.getConnection().createStatement().execute("CREATE TABLE EMP (ID INTEGER)");
        Properties login = new Properties();
        login.setProperty("user", "db2inst1");
        login.setProperty("password", "pw");
        ResultSet rs = plugin().getProvider("jdbc:h2:mem:SAMPLE;MODE=DB2;DB_CLOSE_DELAY=-1", login).getConnection().getMetaData()
            .getTables(null, null, "EMP", null);
        assertTrue(rs.next());
    }
}
