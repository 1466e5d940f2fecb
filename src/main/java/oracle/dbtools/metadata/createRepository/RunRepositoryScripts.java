/*
 * Runs one SQL script resource against a connection through ScriptExecutor and reports the outcome
 * on a progress runnable according to a mode constant. Callers set the script path, mode and
 * progress runnable before run(), which reads all three and uses the progress runnable at the end.
 * In create mode the script output feeds an inner stream that only counts bytes to move the
 * progress bar; other modes buffer the output in memory. signalCancel interrupts the executor and,
 * for the create and drop modes, removes the repository objects through RepositoryRegistry on the
 * script context's base connection.
 */
package oracle.dbtools.metadata.createRepository;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.dbtools.migration.workbench.core.MigrationAddinArb;
import oracle.dbtools.migration.workbench.core.ui.AbstractMigrationProgressRunnable;
import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

public class RunRepositoryScripts {
	public static final int CREATE_REPOSITORY = 1;
	public static final int DROP_REPOSITORY = 2;
	public static final int UPGRADE_REPOSITORY = 3;
	public static final int PURGE_REPOSITORY = 4;
	public static final int GENERIC = 5;
	/**
	 * These two fields persist across run() calls on one instance and record the from-version of
	 * the first upgrade script run.
	 */
	private boolean m_first = true;
	private String m_firstVsn;
	public RunRepositoryScripts(Connection conn) {
		setConnection(conn);
	}
	
	private Connection m_conn = null;
	private Boolean m_success = null;
	private String m_script = "";
	private AbstractMigrationProgressRunnable m_progressBar = null;
	private int m_mode = GENERIC;
	private ScriptRunnerContext m_context;
	private ScriptExecutor runner;
	private boolean m_cancelled = false;
	
	
	public Connection getConnection() {
		return m_conn;
	}

	public void setConnection(Connection conn) {
		this.m_conn = conn;
	}
	
	public void close() throws SQLException {
		if (m_conn != null) {
			m_conn.close();
		}
	}
	
	/**
	 * Closes the current connection before replacing it, so the old connection is no longer usable
	 * after this call.
	 */
	public void run(Connection conn) throws SQLException {
		close();
		setConnection(conn);
		
		run();
	}
	
	public void run() {
		// Resolved relative to this class with Class.getResource; a path that is not found yields
		// null, which is then passed to the context and the executor.
		URL script = getClass().getResource(m_script);
        m_context = new ScriptRunnerContext();
        m_context.setTopLevel(true);
        m_context.setLastUrl(script);
        m_context.setSqlError(5);
        m_context.setOsError(5);
        BufferedOutputStream out;
        
        if (m_mode == CREATE_REPOSITORY) {
            MaskByteArrayOutputStream progressOut = new MaskByteArrayOutputStream();
            out = new BufferedOutputStream(progressOut);
            m_progressBar.getProgBar().setExitOnDone(true);
            // In create mode, progress comes from the number of bytes the script prints, not from
            // a count of statements.
            progressOut.setCallRunScripts(m_progressBar);
        } else {
            out = new BufferedOutputStream(new ByteArrayOutputStream());
        }
        runner = new ScriptExecutor(script, getConnection());
        runner.setScriptRunnerContext(m_context);
        runner.setOut(out);
        runner.setName("Migration Execution Thread");
        // run() is called directly, so the script runs to completion before the outcome checks
        // below.
        runner.run();
        
        // An exited context counts as failure; m_success stays null until run() reaches this
        // point.
        if (m_context.getReturnExited()) {
        	setSuccess(Boolean.FALSE);
            m_progressBar.updateProgress(100, null, MigrationAddinArb.getString("REPOSITORY_FAILED_TO_BUILD"));
        } else {
	        setSuccess(Boolean.TRUE);
	        if (m_mode == RunRepositoryScripts.DROP_REPOSITORY) {
	            m_progressBar.updateProgress(100, null, MigrationAddinArb.getString("REPOSITORY_REMOVED"));
	        }  else if (m_mode == RunRepositoryScripts.CREATE_REPOSITORY) {
	            m_progressBar.updateProgress(100, null, MigrationAddinArb.getString("REPOSITORY_BUILT"));
	        } else if (m_mode == UPGRADE_REPOSITORY) {
	            // Upgrade repository vn1 vn2 sql
	            StringTokenizer stk = new StringTokenizer(m_script, "_");
	            // The script name is split on underscores: the first piece is skipped, the second
	            // is the from-version and the third is the to-version, so a name x_5_6 gives 5 and
	            // 6. The third piece must be a plain integer, or parseInt throws
	            // NumberFormatException.
	            stk.nextToken();
	            String fromVersion = stk.nextToken();
	            if (m_first) {
	            	m_firstVsn = fromVersion;
	            	m_first = false;
	            }
	            String toVersion = stk.nextToken();
	            // When the chain reaches version 23, the message reports the from-version of the
	            // first upgrade run on this instance, so scripts 5 to 6 through 22 to 23 end by
	            // showing 5 to 23.
	            if (Integer.parseInt(toVersion) == 23) {
	            	fromVersion = m_firstVsn;
	            }
	            String text = MigrationAddinArb.getString("MIGRATION_UPGRADED") + " " + fromVersion + " " + MigrationAddinArb.getString("MIGRATION_TO") + " " + toVersion + " " + MigrationAddinArb.getString("MIGRATION_COMPLETE");
	            m_progressBar.updateProgress(100, null, text);
	        } else if (m_mode == PURGE_REPOSITORY) {
	        	String text = MigrationAddinArb.getString("REPO_PURGED");
	            m_progressBar.updateProgress(100, null, text);
	        } else {
	            m_progressBar.updateProgress(100, null, MigrationAddinArb.getString("REPOSITORY_BUILT_GENERIC"));
	        }
        }

	}

	public Boolean getSuccess() {
		return m_success;
	}

	public void setSuccess(Boolean success) {
		this.m_success = success;
	}

	public void setScript(String script) {
		this.m_script = script;
	}

	public AbstractMigrationProgressRunnable getProgressBar() {
		return m_progressBar;
	}

	public void setProgressBar(AbstractMigrationProgressRunnable progressBar) {
		this.m_progressBar = progressBar;
	}

	public int getMode() {
		return m_mode;
	}

	public void setMode(int mode) {
		this.m_mode = mode;
	}
	
	/**
	 * Must follow run(), which creates the executor and context used here.
	 */
	public void signalCancel()
	{
		runner.interrupt();
		m_cancelled = true;

		// Cancelling in create or drop mode ends by dropping every registry object, so a cancelled
		// build is removed rather than left half made.
		if ((m_mode == CREATE_REPOSITORY) || (m_mode == DROP_REPOSITORY)) {
			cleanupCreated();
		}
	}
	
	private void cleanupCreated()
	{
		RepositoryRegistry.dropRepository(m_context.getBaseConnection(), m_progressBar);
		
	}
	
	
    // Discards script output and uses the amount written to drive the progress bar.
    public class MaskByteArrayOutputStream extends ByteArrayOutputStream {
        /**
         * m_maxBytes is the expected total output in bytes, and m_chunks divides 100 into display
         * steps; output beyond m_maxBytes clamps the display at 100.
         */
        int          m_bytesSoFar = 0;
        int          m_lastEpoch  = -1;
        int m_maxBytes = 20000;
        int          m_chunks     = 100;
        int          m_message    = 0;
        AbstractMigrationProgressRunnable m_callRunScripts;


        public void updateBytesSoFar(int bytes) {
            m_bytesSoFar += bytes;
            // With 20000 and 100 each step is one percent: after 5000 bytes percentDone is 25, the
            // epoch changes to 25 and 25 is shown. An update is sent only when the epoch changes,
            // so writes within the same percent are silent. If bytes times 100 overflows int, the
            // percentage goes negative and the display clamps to 0.
            int percentDone = (m_bytesSoFar * 100) / m_maxBytes;
            if (percentDone / (100 / m_chunks) != m_lastEpoch) {
                m_lastEpoch = percentDone / (100 / m_chunks);
                int display = m_lastEpoch * (100 / m_chunks);
                if (display >= 99) {
                    display = 100;
                } else if (display < 0) {
                    display = 0;
                }
                String message = getNextMessageText(display);
                m_callRunScripts.updateProgress(display, null, message);
            }
        }

        /**
         * Each call advances the counter, and with m_chunks/5 = 20 the stage text changes every 20
         * updates: calls 1 to 19 give stage 0, 20 to 39 give stage 1, and stage 4 holds from call
         * 80 onward.
         */
        String getNextMessageText(int display) {
            m_message++;
            switch (m_message / (m_chunks / 5)) {
            case 0:
                return MigrationAddinArb.getString("REPOSITORY_STAGE0");
            case 1:
                return MigrationAddinArb.getString("REPOSITORY_STAGE1");
            case 2:
                return MigrationAddinArb.getString("REPOSITORY_STAGE2");
            case 3:
                return MigrationAddinArb.getString("REPOSITORY_STAGE3");
            case 4:
                return MigrationAddinArb.getString("REPOSITORY_STAGE4");
            default:
                return MigrationAddinArb.getString("REPOSITORY_STAGE4");
            }
        }

        /**
         * Written bytes are never stored and the inherited buffer stays empty; only their count
         * reaches the progress bar.
         */
        public void write(byte[] b, int off, int len) {
            updateBytesSoFar(len);
        }

        public void write(int b) {
            updateBytesSoFar(1);
        }
            
        public void write(byte b[]) {
            updateBytesSoFar(b.length); 
        }
        
        public AbstractMigrationProgressRunnable getCallRunScripts() {
            return m_callRunScripts;
        }

        public void setCallRunScripts(AbstractMigrationProgressRunnable runner) {
            this.m_callRunScripts = runner;
        }
    }

	/**
	 * True once signalCancel has run; nothing resets it.
	 */
	public boolean wasCancelled() {
		return m_cancelled ;
	}
    
    
}
