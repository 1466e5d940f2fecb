/*
 * Runs SQL script files through ScriptExecutor against test connections and checks both the
 * captured output and the database state afterwards. Each test writes its script to a temporary
 * file, builds the executor from the file URL and a Connection, optionally attaches a
 * ScriptRunnerContext, redirects output to a stream and calls run. The context carries a setting
 * in (the SQL error action) and results out (whether the script exited, and the base connection).
 */
package oracle.dbtools.raptor.newscriptrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

public class ScriptExecutorTest {
	/**
	 * Writes the text as UTF-8 to a new temp file that is deleted on JVM exit. All such files land
	 * in the same temp directory, so the outer script can include the inner one by its bare name.
	 */
	private static File script(String text) throws Exception {
		File f = File.createTempFile("script", ".sql");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void runsStatementsUnitsAndIncludesOfAScript() throws Exception {
		Connection conn = TestConnections.run(TestConnections.register("script"));
		File inner = script("insert into t values (2);\ncommit;\n");
		File outer = script("REM a repository script\nPROMPT creating\ncreate table t (id number);\ninsert into t\n values (1);\n"
				+ "create or replace package p as\n  procedure x;\nend;\n/\n@" + inner.getName() + "\n");
		ScriptRunnerContext ctx = new ScriptRunnerContext();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ScriptExecutor runner = new ScriptExecutor(outer.toURI().toURL(), conn);
		runner.setScriptRunnerContext(ctx);
		runner.setOut(out);
		runner.run();
		String text = out.toString("UTF-8");
		// Expected output is the PROMPT text followed by two lines of 1, matching the one insert
		// in the outer script and the one in the included script; the count of 2 rows below
		// confirms both inserts ran.
		assertTrue(text, text.equals("creating\n1\n1\n"));
		assertFalse(ctx.getReturnExited());
		ResultSet rs = conn.createStatement().executeQuery("select count(*) from t");
		rs.next();
		assertEquals(2, rs.getInt(1));
		assertEquals(conn, ctx.getBaseConnection());
	}

	@Test
	public void stopsAtTheFirstErrorUnderWheneverSqlerrorExit() throws Exception {
		Connection conn = TestConnections.run(TestConnections.register("scriptexit"));
		File f = script("create table u (id number);\ninsert into nosuch values (1);\ncreate table v (id number);\n");
		ScriptRunnerContext ctx = new ScriptRunnerContext();
		ctx.setSqlError(5);
		ScriptExecutor runner = new ScriptExecutor(f.toURI().toURL(), conn);
		runner.setScriptRunnerContext(ctx);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		runner.setOut(out);
		runner.run();
		assertTrue(ctx.getReturnExited());
		assertTrue(out.toString("UTF-8").contains("ORA-00942"));
		// Table V comes after the failing insert, so a count of zero shows that no statement ran
		// past the error.
		ResultSet rs = conn.createStatement().executeQuery("select count(*) from all_objects where object_name = 'V'");
		rs.next();
		assertEquals(0, rs.getInt(1));
		// script commands such as DEFINE and SPOOL are no SQL: they neither fail nor end the script
		ctx = new ScriptRunnerContext();
		// This script sets WHENEVER SQLERROR EXIT itself, so the fresh context needs no
		// setSqlError call.
		runner = new ScriptExecutor(script("WHENEVER SQLERROR EXIT\nDEFINE x = 1\nSPOOL off\ncreate table d (a int);\n").toURI().toURL(), conn);
		runner.setScriptRunnerContext(ctx);
		runner.setOut(new ByteArrayOutputStream());
		runner.run();
		assertFalse(ctx.getReturnExited());
		rs = conn.createStatement().executeQuery("select count(*) from all_objects where object_name = 'D'");
		rs.next();
		assertEquals(1, rs.getInt(1));
	}

	@Test
	public void anInterruptStopsBeforeTheNextStatement() throws Exception {
		Connection conn = TestConnections.run(TestConnections.register("scriptstop"));
		File f = script("create table w (id number);\ncreate table x (id number);\n");
		final ScriptExecutor runner = new ScriptExecutor(f.toURI().toURL(), conn);
		// The sink drops every byte and interrupts the runner on each flush; the expected result
		// shows the first create table completes and the second never runs.
		runner.setOut(new java.io.OutputStream() {
			@Override
			public void write(int b) {
			}

			@Override
			public void flush() {
				runner.interrupt();
			}
		});
		runner.run();
		// Only W may exist, so after one row next must return false.
		ResultSet rs = conn.createStatement().executeQuery("select object_name from all_objects where object_name in ('W', 'X')");
		assertTrue(rs.next());
		assertEquals("W", rs.getString(1));
		assertFalse(rs.next());
	}
}
