/*
 * Checks the code-insight suggestions drawn from a database connection. Each test builds a fresh
 * InsightableOracleDatabase, calls one prepare method to choose what to list and by which prefix,
 * then calls fetch and filters the returned SuggestedItem set by type with names. The class setup
 * registers one shared connection and creates the tables, view, synonym and two aliases that the
 * prefix, column and argument tests expect. The last test uses its own connection: it creates a
 * procedure and a function by running a script, then reads their argument lists back.
 */
package oracle.dbtools.raptor.insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.dbtools.parser.plsql.SuggestedItem;
import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.BeforeClass;
import org.junit.Test;

public class InsightableOracleDatabaseTest {
	/**
	 * Connection name returned by TestConnections.register, set once before any test and passed to
	 * every InsightableOracleDatabase of the shared tests.
	 */
	private static String conn;

	@BeforeClass
	public static void database() throws Exception {
		conn = TestConnections.register("insight");
		TestConnections.run(conn, "create table emp (id number, name varchar2(20))", "create table employees (id number)",
				"create table dept (id number)", "create view emp_v as select * from emp", "create synonym staff for emp",
				"create alias a_max for 'java.lang.Math.max(int,int)'", "create alias b_abs for 'java.lang.Math.abs(long)'");
	}

	/**
	 * Keeps the names of the items whose type equals the given string exactly, in the set's
	 * iteration order; the list is empty when no item has that type.
	 */
	private static List<String> names(Set<SuggestedItem> items, String type) {
		List<String> names = new ArrayList<String>();
		for (SuggestedItem i : items) {
			if (i.getType().equals(type)) {
				names.add(i.getName());
			}
		}
		return names;
	}

	@Test
	public void suggestsTablesViewsAndSynonymsForAPrefix() throws Exception {
		InsightableOracleDatabase db = new InsightableOracleDatabase(conn, true);
		// Prefix EM matches EMP, EMPLOYEES and EMP_V but not DEPT, which the last assertion
		// checks.
		db.prepareAllTables(null, "EM");
		Set<SuggestedItem> items = db.fetch();
		assertTrue(names(items, "TABLE").containsAll(Arrays.asList("EMP", "EMPLOYEES")));
		assertTrue(names(items, "VIEW").contains("EMP_V"));
		assertTrue(!names(items, "TABLE").contains("DEPT"));
	}

	@Test
	public void suggestsColumnsWithTheTablesAlias() throws Exception {
		InsightableOracleDatabase db = new InsightableOracleDatabase(conn, true);
		Map<String, String> aliases = new HashMap<String, String>();
		aliases.put("e", "EMP");
		db.setTableAliases(aliases);
		// With alias e mapped to EMP and prefix N, only the NAME column matches and comes back as
		// e.NAME; ID is excluded by the prefix.
		db.prepareColumns(Arrays.asList("EMP"), Collections.<String> emptyList(), "N");
		assertTrue(names(db.fetch(), "COLUMN").equals(Arrays.asList("e.NAME")));
	}

	@Test
	public void suggestsSchemas() throws Exception {
		InsightableOracleDatabase db = new InsightableOracleDatabase(conn, true);
		db.prepareAllSchemas("H");
		assertTrue(names(db.fetch(), "SCHEMA").contains("HR"));
	}

	@Test
	public void keepsTheArgumentListsOfEachFunctionApart() throws Exception {
		InsightableOracleDatabase db = new InsightableOracleDatabase(conn, true);
		db.prepareArgumentsProc(null, null);
		List<String> lists = names(db.fetch(), "ARGUMENT");
		// The two aliases from setup take one long and two ints. The expected strings show each
		// alias's parameters joined by commas into one item, kept apart from the other alias. The
		// size check rules out any further list.
		assertTrue(lists.toString(), lists.containsAll(Arrays.asList("P1 BIGINT", "P1 INTEGER,P2 INTEGER")));
		assertTrue(lists.toString(), lists.size() == 2);
	}

	@Test
	public void listsTheArgumentsOfAProcedureAndAFunctionRunInAScriptInOrder() throws Exception {
		String c = TestConnections.register("insightplsql");
		File f = File.createTempFile("units", ".sql");
		f.deleteOnExit();
		// The function header spans lines and holds a line comment and a default value with a
		// comma inside quotes; the expected lists hold only parameter names and types, with no
		// mode or default.
		Files.write(f.toPath(), ("create procedure raise_pay(p_id number, p_pct in out number default 10) as\nbegin\n  null;\nend;\n/\n"
				+ "create or replace function pay_of(p_id number, -- the employee\n  p_when date, p_fmt varchar2 := 'a,b') return number is\n"
				+ "begin\n  return 1;\nend;\n/\n").getBytes("UTF-8"));
		ScriptExecutor runner = new ScriptExecutor(f.toURI().toURL(), TestConnections.run(c));
		runner.setOut(new ByteArrayOutputStream());
		runner.run();
		InsightableOracleDatabase db = new InsightableOracleDatabase(c, true);
		db.prepareArgumentsProc(null, "RAISE_PAY");
		assertEquals(Arrays.asList("P_ID NUMBER,P_PCT NUMBER"), names(db.fetch(), "ARGUMENT"));
		db = new InsightableOracleDatabase(c, true);
		db.prepareArgumentsProc(null, "PAY_OF");
		assertEquals(Arrays.asList("P_ID NUMBER,P_WHEN DATE,P_FMT VARCHAR2"), names(db.fetch(), "ARGUMENT"));
	}
}
