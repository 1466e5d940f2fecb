package oracle.dbtools.raptor.oviewer.table;

import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.onEdt;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.open;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.rows;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.tab;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The Data tab of a table of a plain JDBC (H2) connection in the started program (under Xvfb):
 * the rows of SELECT * FROM [schema.]table (numbers as they are: 10, not 1E+1), the schema found
 * again by the table's name when it is the login user's.
 */
public class DataViewerTest {

	@Test
	public void dataTabShowsTheRows() throws Exception {
		Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("oviewer-data").toFile());
		assertEquals(r.toString(), "SELECT * FROM \"HR\".\"EMP\" 10,KING;20,SCOTT", r.get("own"));
		assertEquals(r.toString(), "SELECT * FROM \"APP\".\"ITEMS\" 5,PEN", r.get("other"));
	}

	public static class Scenario implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			Properties p = new Properties();
			p.setProperty("url", "jdbc:h2:mem:gen");
			p.setProperty("user", "HR");
			p.setProperty("password", "hr");
			Connections.getInstance().addConnection("gen", p);
			TestConnections.run("gen", "create schema hr", "create table hr.emp(id number, name varchar(20))",
					"insert into hr.emp values (10, 'KING'), (20, 'SCOTT')", "create schema app",
					"create table app.items(id int, name varchar(20))", "insert into app.items values (5, 'PEN')", "commit");
			report.put("own", show("HR", "EMP"));
			report.put("other", show("APP", "ITEMS"));
		}

		private static String show(String schema, String table) throws Exception {
			final DataViewer data = tab(open(DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", "gen", null, schema, "TABLE"), table)),
					DataViewer.class);
			return onEdt(() -> data.getSelectStatement()) + " " + rows(data.getTable());
		}
	}
}
