/*
 * Runs the repository scripts against new H2 databases opened through the program's connection
 * settings. Each outcome is judged by the runner's success flag, the last progress message and a
 * count of user objects. Each test uses a database of its own (repo1, repo2, repo5, repo3), so no
 * objects carry over between them. The cancel test hooks the progress callback to start a second
 * thread that calls signalCancel while the script runs.
 */
package oracle.dbtools.metadata.createRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.migration.workbench.core.ui.AbstractMigrationProgressRunnable;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

public class RunRepositoryScriptsTest {

    /** The repository owner's connection to a new H2 database, through the program's connection settings. */
    private static Connection open(String name) throws Exception {
        return Connections.getInstance().getConnection(TestConnections.register(name));
    }

    /**
     * Counts objects of the five listed types. After a create it is 61 and after a drop 0, so one
     * query checks both directions. Closing the statement also closes its result set.
     */
    private static int repositoryObjects(Connection c) throws Exception {
        Statement s = c.createStatement();
        ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM USER_OBJECTS WHERE OBJECT_TYPE IN ('TABLE', 'VIEW', 'SEQUENCE', 'TYPE', 'PACKAGE')");
        rs.next();
        int n = rs.getInt(1);
        s.close();
        return n;
    }

    /**
     * Records each update as percent and message, for example "100 REPOSITORY_BUILT", before
     * passing it on to the base class. run is empty because this object only receives updates.
     */
    static class Progress extends AbstractMigrationProgressRunnable {
        final List<String> messages = new ArrayList<String>();

        public void run() {
        }

        @Override
        public synchronized void updateProgress(int percent, String title, String message) {
            messages.add(percent + " " + message);
            super.updateProgress(percent, title, message);
        }

        /**
         * Synchronized with updateProgress, so the list is not read while an update is being
         * added. If no update has arrived, get(-1) throws IndexOutOfBoundsException.
         */
        synchronized String last() {
            return messages.get(messages.size() - 1);
        }
    }

    private static RunRepositoryScripts runner(Connection c, String script, int mode, Progress progress) {
        RunRepositoryScripts r = new RunRepositoryScripts(c);
        r.setScript(script);
        r.setMode(mode);
        r.setProgressBar(progress);
        return r;
    }

    @Test
    public void createThenDrop() throws Exception {
        Connection c = open("repo1");
        Progress progress = new Progress();
        RunRepositoryScripts r = runner(c, "createRepository.sql", RunRepositoryScripts.CREATE_REPOSITORY, progress);
        // run is called directly, so the script executes on the test thread and has finished when
        // it returns.
        r.run();
        assertEquals(Boolean.TRUE, r.getSuccess());
        assertEquals("100 REPOSITORY_BUILT", progress.last());
        assertEquals(61, repositoryObjects(c));

        assertTrue(RepositoryRegistry.dropRepository(c, progress));
        assertEquals("100 REPOSITORY_REMOVED", progress.last());
        assertEquals(0, repositoryObjects(c));
        // a second drop finds nothing and ignores it
        assertTrue(RepositoryRegistry.dropRepository(c, progress));
    }

    @Test
    public void cancelDuringCreateStopsAndDrops() throws Exception {
        final Connection c = open("repo2");
        final RunRepositoryScripts[] r = new RunRepositoryScripts[1];
        // Created up front but started only from the first progress update, so the cancel lands
        // while the script is running.
        final Thread cancel = new Thread() {
            public void run() {
                r[0].signalCancel();
            }
        };
        Progress progress = new Progress() {
            @Override
            public synchronized void updateProgress(int percent, String title, String message) {
                super.updateProgress(percent, title, message);
                // at the first output of the script the user presses Cancel, in another thread
                if (cancel.getState() == Thread.State.NEW) {
                    cancel.start();
                    try {
                        // wait releases the Progress monitor for up to 200 ms, giving the cancel
                        // thread time to run before the update returns.
                        wait(200); // the script waits on its output meanwhile
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
        r[0] = runner(c, "createRepository.sql", RunRepositoryScripts.CREATE_REPOSITORY, progress);
        r[0].run();
        // join ensures signalCancel has returned before the assertions.
        cancel.join();
        assertTrue(r[0].wasCancelled());
        // Zero objects shows that the cancelled create also removed what it had already made.
        assertEquals(0, repositoryObjects(c));
    }

    @Test
    public void purgeKeepsTheRepository() throws Exception {
        Connection c = open("repo5");
        Progress progress = new Progress();
        runner(c, "createRepository.sql", RunRepositoryScripts.CREATE_REPOSITORY, progress).run();
        // A project and a connection row give the purge something to delete.
        c.createStatement().execute("INSERT INTO MD_PROJECTS (ID, PROJECT_NAME) VALUES (1, 'HR')");
        c.createStatement().execute("INSERT INTO MD_CONNECTIONS (ID, PROJECT_ID_FK, TYPE) VALUES (2, 1, 'DB2')");
        RunRepositoryScripts r = runner(c, "purgeRepository.sql", RunRepositoryScripts.PURGE_REPOSITORY, progress);
        r.run();
        assertEquals(Boolean.TRUE, r.getSuccess());
        assertEquals("100 REPO_PURGED", progress.last());
        ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM MD_CONNECTIONS");
        rs.next();
        assertEquals(0, rs.getInt(1));
        // The connection rows are gone while all 61 repository objects remain.
        assertEquals(61, repositoryObjects(c));
    }

    @Test
    public void failingScriptReportsFailure() throws Exception {
        Connection c = open("repo3");
        Progress progress = new Progress();
        // nothing to drop: the first DROP fails and the script exits
        RunRepositoryScripts r = runner(c, "dropRepository.sql", RunRepositoryScripts.DROP_REPOSITORY, progress);
        r.run();
        // A failing drop script reports FALSE, and its last message is the same failure key a
        // create uses.
        assertEquals(Boolean.FALSE, r.getSuccess());
        assertEquals("100 REPOSITORY_FAILED_TO_BUILD", progress.last());
    }
}
