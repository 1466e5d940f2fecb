/*
 * Starts a program through UiTestSupport and opens table HR.EMP of an H2 connection in the object
 * viewer. It reports the first column header and the COLUMN_NAME values of the Columns tab, which
 * the test compares with one expected string.
 */
package oracle.dbtools.raptor.oviewer.jdbc;

import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.onEdt;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.open;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

import javax.swing.JTable;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The Columns tab (the viewer's first) of a table of a plain JDBC (H2) connection in the started
 * program (under Xvfb): the table's columns from the JDBC metadata, without the table's own name
 * columns.
 */
public class TableColumnsTest {

	@Test
	public void columnsTabListsTheColumns() throws Exception {
		Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("oviewer-cols").toFile());
		assertEquals(r.toString(), "TableColumns COLUMN_NAME ID,NAME,HIRED", r.get("columns"));
	}

	public static class Scenario implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			Properties p = new Properties();
			p.setProperty("url", "jdbc:h2:mem:cols");
			p.setProperty("user", "HR");
			p.setProperty("password", "hr");
			Connections.getInstance().addConnection("cols", p);
			// Tables named EMP also exist in PUBLIC and ACCT with other columns; the expected
			// ID,NAME,HIRED shows that only HR's columns are listed.
			TestConnections.run("cols", "create schema hr", "create table hr.emp(id int, name varchar(20), hired date)",
					"create table public.emp(other int)", "create schema acct", "create table acct.emp(dept int)", "commit");
			// The URL is built in two steps: first the TABLE folder of schema HR on connection
			// cols, then the object EMP under it. The opened editor is cast directly to
			// TableColumns, the viewer's first tab.
			final TableColumns columns = (TableColumns) open(DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", "cols", null, "HR", "TABLE"), "EMP"));
			report.put("columns", onEdt(() -> {
				JTable t = columns.getTable();
				// The column is looked up by header rather than by position, so the report holds
				// only the name values wherever that column sits.
				int col = t.getColumnModel().getColumnIndex("COLUMN_NAME");
				StringBuilder s = new StringBuilder("TableColumns " + t.getColumnName(0));
				for (int r = 0; r < t.getRowCount(); r++) {
					s.append(r == 0 ? " " : ",").append(t.getValueAt(r, col));
				}
				return s.toString();
			}));
		}
	}
}
