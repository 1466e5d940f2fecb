/*
 * Builds a migration repository with a captured procedure 5 and its converted form 15, linked by
 * derivative row 20. Procedure 16 in the converted schema has no derivative. The addin's
 * persistence manager is pointed at this repository. Each test runs the compare action on a
 * navigator object for a converted procedure and reads what it reported. The first test also walks
 * the lookup chain directly: it loads the converted object and finds its connection, follows the
 * derivative back to the original, and builds a database object carrying the original's name and
 * source.
 */
package oracle.dbtools.migration.gui.newzebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.Statement;

import oracle.dbtools.metadata.createRepository.RunRepositoryScripts;
import oracle.dbtools.metadata.persistence.DBObjectHierarchy;
import oracle.dbtools.metadata.persistence.DBObjectId;
import oracle.dbtools.metadata.persistence.MdStoredProgram;
import oracle.dbtools.metadata.persistence.PersistableObject;
import oracle.dbtools.metadata.persistence.PersistenceManager;
import oracle.dbtools.metadata.persistence.PersistenceUtility;
import oracle.dbtools.migration.convert.ConvertUtils;
import oracle.dbtools.migration.workbench.core.MigrationAddin;
import oracle.dbtools.migration.workbench.core.ui.AbstractMigrationProgressRunnable;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.BeforeClass;
import org.junit.Test;

public class CompareInitiatorTest {

    /**
     * Embedded in a single-quoted SQL literal and later compared with getDdl, so it must contain
     * no single quote or the INSERT breaks.
     */
    private static final String DB2_SOURCE = "CREATE PROCEDURE RAISE_PAY (IN P_ID INTEGER)\nBEGIN\n  UPDATE EMP SET PAY = PAY * 1.1 WHERE ID = P_ID;\nEND";

    /** A repository made by its create script, with one DB2 procedure captured (id 5) and converted (id 15). */
    @BeforeClass
    public static void repository() throws Exception {
        // "migrepo" is also the connection name that convertedProcedure puts in its URLs.
        Connection c = Connections.getInstance().getConnection(TestConnections.register("migrepo"));
        RunRepositoryScripts create = new RunRepositoryScripts(c);
        create.setScript("createRepository.sql");
        create.setMode(RunRepositoryScripts.CREATE_REPOSITORY);
        // The progress receiver ignores updates, and run executes the create on this thread.
        create.setProgressBar(new AbstractMigrationProgressRunnable() {
            public void run() {
            }
        });
        create.run();
        assertEquals(Boolean.TRUE, create.getSuccess());

        Statement s = c.createStatement();
        s.execute("INSERT INTO MD_PROJECTS (ID, PROJECT_NAME) VALUES (1, 'HR')");
        // Captured side: project 1, connection 2, catalog 3, schema 4 and procedure 5 holding
        // DB2_SOURCE.
        s.execute("INSERT INTO MD_CONNECTIONS (ID, PROJECT_ID_FK, TYPE, HOST, NAME) VALUES (2, 1, 'DB2', 'db2host', 'captured')");
        s.execute("INSERT INTO MD_CATALOGS (ID, CONNECTION_ID_FK, CATALOG_NAME) VALUES (3, 2, 'SAMPLE')");
        s.execute("INSERT INTO MD_SCHEMAS (ID, CATALOG_ID_FK, NAME) VALUES (4, 3, 'PAYROLL')");
        s.execute("INSERT INTO MD_STORED_PROGRAMS (ID, SCHEMA_ID_FK, PROGRAMTYPE, NAME, NATIVE_SQL) VALUES (5, 4, 'PROCEDURE', 'RAISE_PAY', '"
                  + DB2_SOURCE + "')");
        // The converted side mirrors it with ids 12, 13, 14 and 15, using the same host, catalog
        // and schema names.
        s.execute("INSERT INTO MD_CONNECTIONS (ID, PROJECT_ID_FK, TYPE, HOST, NAME) VALUES (12, 1, 'Oracle', 'db2host', 'converted')");
        s.execute("INSERT INTO MD_CATALOGS (ID, CONNECTION_ID_FK, CATALOG_NAME) VALUES (13, 12, 'SAMPLE')");
        s.execute("INSERT INTO MD_SCHEMAS (ID, CATALOG_ID_FK, NAME) VALUES (14, 13, 'PAYROLL')");
        s.execute("INSERT INTO MD_STORED_PROGRAMS (ID, SCHEMA_ID_FK, PROGRAMTYPE, NAME, NATIVE_SQL) VALUES (15, 14, 'PROCEDURE', 'RAISE_PAY', 'CREATE OR REPLACE PROCEDURE RAISE_PAY')");
        s.execute("INSERT INTO MD_STORED_PROGRAMS (ID, SCHEMA_ID_FK, PROGRAMTYPE, NAME) VALUES (16, 14, 'PROCEDURE', 'NEW_ONE')");
        // The only derivative: source 5 in MD_STORED_PROGRAMS becomes 15, in connection 12.
        s.execute("INSERT INTO MD_DERIVATIVES (ID, SRC_ID, SRC_TYPE, DERIVED_ID, DERIVED_TYPE, DERIVED_CONNECTION_ID_FK) VALUES (20, 5, 'MD_STORED_PROGRAMS', 15, 'MD_STORED_PROGRAMS', 12)");
        s.close();
        // Static state shared by every test in the class.
        MigrationAddin.getPersistenceManager().setConnection(c);
    }

    /** The converted object's node in the migration navigator: a database object URL named by its id. */
    private static DBObject convertedProcedure(long id) {
        // Folder URL for procedures in catalog SAMPLE, schema PAYROLL of "migrepo". The object's
        // URL appends the id as its last part.
        URL folder = DBURLFormatHelper.getURL("sqldev.nav", "migrepo", "SAMPLE", "PAYROLL", "PROCEDURE");
        return new DBObject(DBURLFormatHelper.getURL(folder, String.valueOf(id)));
    }

    /**
     * Runs the menu action on the object and answers what it reported as an error: the text the
     * message dialog printed (without a display) or the title of the dialog it showed (closed here).
     */
    private static String launch(DBObject object) throws Exception {
        CompareInitiator action = new CompareInitiator();
        action.setDBObject(object);
        final StringBuffer shown = new StringBuffer();
        // Polls every 50 ms for visible dialogs, records their titles and disposes them, so a
        // modal dialog cannot hold up launch.
        Thread closer = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof Dialog && w.isVisible()) {
                            shown.append(((Dialog) w).getTitle());
                            w.dispose();
                        }
                    }
                    try {
                        sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.setDaemon(true);
        // Headless means no window can appear, so the closer stays unstarted. Interrupting and
        // joining an unstarted thread return at once.
        if (!GraphicsEnvironment.isHeadless()) {
            closer.start();
        }
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // System.err is swapped for a buffer to capture a message printed instead of shown. The
        // finally restores it even if launch throws.
        System.setErr(new PrintStream(bytes, true));
        try {
            action.launch();
        } finally {
            System.setErr(err);
            closer.interrupt();
            closer.join();
        }
        // Printed text comes first, then dialog titles. Callers only test whether the result
        // contains a key.
        return bytes.toString() + shown;
    }

    @Test
    public void compareFindsTheOriginal() throws Exception {
        // Procedure 15 has a derivative, so its output must not contain the "CompareInitiator.2"
        // key.
        assertFalse(launch(convertedProcedure(15)).contains("CompareInitiator.2"));

        // the steps launch takes, looked at one by one
        PersistenceManager pm = MigrationAddin.getPersistenceManager();
        PersistableObject converted = PersistenceUtility.getInstance(pm).loadPersistableObject(new DBObjectId(15), "MD_STORED_PROGRAMS");
        DBObjectHierarchy convertedHierarchy = new DBObjectHierarchy(converted, pm);
        assertEquals("Oracle", convertedHierarchy.getConnection().getType());
        // Given the converted object and its connection's key (connection 12), follows derivative
        // row 20 back to procedure 5.
        PersistableObject original = ConvertUtils.findPersistableOrigional(pm, converted, convertedHierarchy.getConnection().getKey());
        assertEquals(5, original.getId().getValue());
        DBObjectHierarchy originalHierarchy = new DBObjectHierarchy(original, pm);
        assertEquals("db2host", originalHierarchy.getConnection().getHost());
        assertEquals("DB2", originalHierarchy.getConnection().getType());
        // The full name joins catalog, schema and procedure name with dots.
        assertEquals("SAMPLE.PAYROLL.RAISE_PAY", ConvertUtils.asDBObject("db2host", originalHierarchy.getCatalog().getCatalogName(),
                originalHierarchy.getSchema().getName(), (MdStoredProgram) original).getFullName());
        // The DDL is the NATIVE_SQL stored for procedure 5.
        assertEquals(DB2_SOURCE, ConvertUtils.asDBObject("db2host", "SAMPLE", "PAYROLL", (MdStoredProgram) original).getDdl());
    }

    @Test
    public void objectWithoutOriginalReportsAnError() throws Exception {
        // Procedure 16 has no derivative row, so the key appears.
        assertTrue(launch(convertedProcedure(16)).contains("CompareInitiator.2"));
    }
}
