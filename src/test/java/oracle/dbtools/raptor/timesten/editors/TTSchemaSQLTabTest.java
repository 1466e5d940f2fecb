/*
 * Checks the SQL tab that shows a table's DDL. In a started program, the viewer of an Oracle table
 * must lack the tab, while the viewer of a TimesTen table has it with the expected text. The DDL
 * generator is also called directly and must give the same text. start sets up the TimesTen data
 * store for the direct test, and the scenario repeats that setup for the viewer it opens.
 */
package oracle.dbtools.raptor.timesten.editors;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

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
	/**
	 * ID gets NOT NULL from its primary key; the direct test compares this text as is, the
	 * scenario test with each newline turned into a bar.
	 */
	private static final String DDL = "CREATE TABLE HR.EMP (\n  ID NUMBER(6) NOT NULL,\n  NAME VARCHAR2(20) NOT NULL,\n"
			+ "  HIRED TIMESTAMP,\n  PRIMARY KEY (ID)\n);\n";

	@BeforeClass
	public static void start() throws Exception {
		// The direct DDL test needs the connection registered and EMP created here.
		IdeTestSupport.boot();
		TTConnections.register("ttddl");
		TestConnections.run("ttddl", "create table emp (id number(6) primary key, name varchar2(20) not null, hired timestamp)");
	}

	/**
	 * Opens a table of an Oracle connection, then (that viewer pinned) the table of a TimesTen one in
	 * the object viewer of the started program: only the latter has the SQL tab, which shows its DDL.
	 */
	public static class Scenario implements UiTestSupport.Scenario {
		// Loaded by name from 009's manifest in the started program.
		static final Class<?>[] LOADED = { TTSchemaSQLTabAddin.class };

		public void run(Map<String, String> report) throws Exception {
			TestConnections.register("ora");
			TestConnections.run("ora", "create table dept (id number(6) primary key)");
			// The Oracle table is opened first, and its tab labels are recorded before the
			// TimesTen table opens.
			ViewerEditor oracle = ViewerTestSupport.open(
					DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", "ora", null, "HR", "TABLE"), "DEPT"));
			report.put("oracleTabs", tabs(oracle));
			// Pinned before the second open, as the scenario's description asks.
			oracle.getViewerNode().setPinned(true);
			TTConnections.register("ttddl");
			TestConnections.run("ttddl", "create table emp (id number(6) primary key, name varchar2(20) not null, hired timestamp)");
			ViewerEditor viewer = ViewerTestSupport.open(
					DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", "ttddl", null, "HR", "TABLE"), "EMP"));
			report.put("timesTenTabs", tabs(viewer));
			final TTSchemaSQLTab tab = ViewerTestSupport.tab(viewer, TTSchemaSQLTab.class);
			// getText runs on the event thread; its newlines become bars, as they do in DDL when
			// compared.
			report.put("ddl", ViewerTestSupport.onEdt(() -> tab.getCodeArea().getText()).replace("\n", "|"));
		}

		/** The labels of the viewer's editor tabs. */
		private static String tabs(final ViewerEditor viewer) throws Exception {
			// On the event thread, finds the tab pane that holds the viewer's GUI and joins its
			// titles with commas, e.g. "TableColumns,Dependencies".
			return ViewerTestSupport.onEdt(() -> {
				JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, viewer.getGUI());
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < tabs.getTabCount(); i++) {
					s.append(i > 0 ? "," : "").append(tabs.getTitleAt(i));
				}
				return s.toString();
			});
		}
	}

	@Test
	public void theSqlTabShowsTheTablesDdlOnlyForTimesTen() throws Exception {
		Map<String, String> report = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ttddl").toFile());
		// The whole report is the failure message, so a mismatch shows every recorded value.
		assertEquals(report.toString(), "TableColumns,Dependencies,Grants,Property,DataViewer", report.get("oracleTabs"));
		// Same tabs as the Oracle viewer plus the SQL tab, whose label TTSchemaSQLTab.0 comes
		// last.
		assertEquals(report.toString(), "TableColumns,Dependencies,Grants,Property,DataViewer,TTSchemaSQLTab.0", report.get("timesTenTabs"));
		assertEquals(DDL.replace("\n", "|"), report.get("ddl"));
	}

	@Test
	public void theObjectDdlIsTheSame() throws Exception {
		PlSqlDDL ddl = new PlSqlDDL();
		assertEquals(DDL, ddl.getDDL(TTConnections.object("ttddl", "TABLE", "EMP")));
		assertEquals(DDL, ddl.getScriptDDL(TTConnections.object("ttddl", "TABLE", "EMP")));
		// A table that does not exist gives an empty string.
		assertEquals("", ddl.getDDL(TTConnections.object("ttddl", "TABLE", "NONE")));
	}
}
