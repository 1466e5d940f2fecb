package oracle.dbtools.raptor.timesten.editors;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.oviewer.ViewerTestSupport;
import oracle.dbtools.raptor.oviewer.base.ViewerEditor;
import oracle.dbtools.raptor.timesten.TTConnections;
import oracle.dbtools.raptor.timesten.plsql.PlSqlDDL;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.boot.IdeTestSupport;
import oracle.ideimpl.UiTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

public class TTSchemaSQLTabTest {
	private static final String DDL = "CREATE TABLE HR.EMP (\n  ID NUMBER(6) NOT NULL,\n  NAME VARCHAR2(20) NOT NULL,\n"
			+ "  HIRED TIMESTAMP,\n  PRIMARY KEY (ID)\n);\n";

	@BeforeClass
	public static void start() throws Exception {
		IdeTestSupport.boot();
		TTConnections.register("ttddl");
		TestConnections.run("ttddl", "create table emp (id number(6) primary key, name varchar2(20) not null, hired timestamp)");
	}

	/** Opens the table in the object viewer of the started program and shows its SQL tab. */
	public static class Scenario implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			TTConnections.register("ttddl");
			TestConnections.run("ttddl", "create table emp (id number(6) primary key, name varchar2(20) not null, hired timestamp)");
			ViewerEditor viewer = ViewerTestSupport.open(
					DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", "ttddl", null, "HR", "TABLE"), "EMP"));
			final TTSchemaSQLTab tab = ViewerTestSupport.tab(viewer, TTSchemaSQLTab.class);
			report.put("ddl", ViewerTestSupport.onEdt(() -> tab.getCodeArea().getText()).replace("\n", "|"));
		}
	}

	@Test
	public void theSqlTabShowsTheTablesDdl() throws Exception {
		Map<String, String> report = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ttddl").toFile());
		assertEquals(DDL.replace("\n", "|"), report.get("ddl"));
	}

	@Test
	public void theObjectDdlIsTheSame() throws Exception {
		PlSqlDDL ddl = new PlSqlDDL();
		assertEquals(DDL, ddl.getDDL(TTConnections.object("ttddl", "TABLE", "EMP")));
		assertEquals(DDL, ddl.getScriptDDL(TTConnections.object("ttddl", "TABLE", "EMP")));
		assertEquals("", ddl.getDDL(TTConnections.object("ttddl", "TABLE", "NONE")));
	}
}
