/*
 * Runs five administration dialogs in a started program in one scenario, then checks the results
 * in separate test methods. The static start method runs Scenario once before any test. Scenario
 * registers a connection and creates two tables. For each dialog it opens the item from the table
 * viewer's Actions menu, fills fields found by component name and clicks OK. It records what the
 * data store or the following message dialog shows, under one key of the report map. Each test
 * method only compares entries of that shared map.
 */
package oracle.dbtools.raptor.timesten.dialogs;

import static oracle.dbtools.raptor.timesten.DialogRobot.choose;
import static oracle.dbtools.raptor.timesten.DialogRobot.click;
import static oracle.dbtools.raptor.timesten.DialogRobot.dialog;
import static oracle.dbtools.raptor.timesten.DialogRobot.find;
import static oracle.dbtools.raptor.timesten.DialogRobot.message;
import static oracle.dbtools.raptor.timesten.DialogRobot.settle;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.dbtools.raptor.timesten.TTConnections;
import oracle.dbtools.raptor.timesten.dialogs.cache.CacheAgentPanel;
import oracle.dbtools.raptor.timesten.dialogs.replication.RepAgentPanel;
import oracle.dbtools.raptor.timesten.dialogs.table.AddAgingTBPanel;
import oracle.dbtools.raptor.timesten.dialogs.table.AddAgingUBPanel;
import oracle.dbtools.raptor.timesten.dialogs.table.AlterTablePanel;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ideimpl.UiTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The TimesTen administration dialogs in the started program, each chosen from the Actions menu of
 * a TimesTen table's viewer (opened with Find Database Object), filled in and accepted; their
 * statements run on a TimesTen data store of the stand-in driver.
 */
public class TTDialogTest {
	/**
	 * Filled once by start and read by every test method, with one string per outcome under the
	 * keys Scenario puts.
	 */
	private static Map<String, String> report;

	/**
	 * UiTestSupport.run is given this class and returns the map its run method filled, which start
	 * keeps as report.
	 */
	public static class Scenario implements UiTestSupport.Scenario {
		private static String query(String sql) throws Exception {
			// Gives the first column of the first row, or null when the query yields no rows.
			ResultSet rs = TestConnections.run("ttdlg").createStatement().executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		}

		/**
		 * Reads one data store setting by name, e.g. setting("REP_AGENT") selects that row's
		 * VALUE; the name is pasted into the SQL between quotes, so it must contain no quote
		 * itself.
		 */
		private static String setting(String name) throws Exception {
			return query("select \"VALUE\" from sys.tt_settings where name = '" + name + "'");
		}

		/** The dialog of the item of the table's Actions menu. */
		private static JDialog open(String table, String item, Class<? extends TTPanel> panel) throws Exception {
			// choose only queues the menu click without waiting, so dialog polls for the modal
			// dialog that holds the panel type.
			choose("ttdlg", table, item);
			return dialog(panel);
		}

		public void run(Map<String, String> report) throws Exception {
			TTConnections.register("ttdlg");
			// ORDERS has a timestamp column PLACED for time-based aging and a NOTE column that the
			// later add-column step collides with; ORDERS2 gets usage-based aging, so it stays
			// apart from the time-based step on ORDERS.
			TestConnections.run("ttdlg", "create table orders (id number primary key, placed timestamp, note varchar2(10))",
					"create table orders2 (id number primary key)");

			JDialog d = open("ORDERS", "CacheAgent.setTheCacheAdminUser", CacheAgentPanel.class);
			find(d, JTextField.class, "CacheAgentPanel.user").setText("cacheadm");
			find(d, JPasswordField.class, "CacheAgentPanel.password").setText("secret");
			click(d, "OK");
			// Java evaluates setting(...) before message(), so the setting is read while the
			// result message still shows, and the message is then closed with OK.
			report.put("cacheAdmin", setting("CACHE_ADMIN_UID") + " / " + message());

			d = open("ORDERS", "RepAgent.startStopTheReplicationAgent", RepAgentPanel.class);
			// The stop choice is clicked before OK; the test expects "STOPPED / call
			// ttRepStop().".
			click(d, "RepAgentPanel.stop");
			click(d, "OK");
			report.put("repAgent", setting("REP_AGENT") + " / " + message());

			d = open("ORDERS", "AddAgingTB.addTimeBased", AddAgingTBPanel.class);
			// Counts the columns offered for aging; the test expects 1, as PLACED is the only
			// timestamp column of ORDERS.
			report.put("agingColumns", String.valueOf(find(d, JComboBox.class, "AddAgingTBPanel.column").getItemCount()));
			// Lifetime 30 DAYS and cycle 1 HOURS appear word for word in the expected aging text
			// "USE PLACED LIFETIME 30 DAYS CYCLE 1 HOURS ON".
			find(d, JTextField.class, "AddAgingTBPanel.lifetimeNumber").setText("30");
			find(d, JComboBox.class, "AddAgingTBPanel.lifetimeUnit").setSelectedItem("DAYS");
			find(d, JTextField.class, "AddAgingTBPanel.cycleNumber").setText("1");
			find(d, JComboBox.class, "AddAgingTBPanel.cycleUnit").setSelectedItem("HOURS");
			click(d, "OK");
			// The message is only closed here, not recorded; the aging row is read once it is
			// gone.
			message();
			report.put("agingTB", query("select aging from sys.tt_aging where table_name = 'HR.ORDERS'"));

			d = open("ORDERS2", "AddAgingUB.addUsageBased", AddAgingUBPanel.class);
			// Clearing the on box gives the expected aging text "LRU OFF".
			find(d, JCheckBox.class, "AddAgingUBPanel.on").setSelected(false);
			click(d, "OK");
			message();
			report.put("agingUB", query("select aging from sys.tt_aging where table_name = 'HR.ORDERS2'"));

			d = open("ORDERS", "AlterTable.addColumn", AlterTablePanel.class);
			// NOTE already exists on ORDERS, so this first OK is expected to fail with a message
			// naming NOTE.
			find(d, JTextField.class, "AlterTablePanel.name").setText("note");
			find(d, JComboBox.class, "AlterTablePanel.type").setSelectedItem("NUMBER");
			find(d, JTextField.class, "AlterTablePanel.size").setText("5");
			click(d, "OK");
			// d.isShowing() is evaluated after message() closed the error, so "true true" means
			// the error named NOTE and the dialog stayed open.
			report.put("alterError", message().contains("NOTE") + " " + d.isShowing());
			// The same dialog is used again with only the name changed, keeping NUMBER and size 5,
			// so DISCOUNT is expected as NUMBER(5).
			find(d, JTextField.class, "AlterTablePanel.name").setText("discount");
			click(d, "OK");
			message();
			// Joins type and precision, e.g. NUMBER and 5 give "NUMBER(5)".
			report.put("alter", query("select data_type || '(' || data_precision || ')' from all_tab_columns where table_name = 'ORDERS' and column_name = 'DISCOUNT'"));
			// Waits for any dialog still showing to close before the scenario returns.
			settle();
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// The scenario runs once for the whole class, given a new temporary directory.
		report = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ttdialogs").toFile());
	}

	@Test
	public void setsTheCacheAdminUser() {
		// The #0# is replaced by the call text, giving "cacheadm / call ttCacheUidPwdSet(?, ?).".
		assertEquals("cacheadm / #0#.".replace("#0#", "call ttCacheUidPwdSet(?, ?)"), report.get("cacheAdmin"));
	}

	@Test
	public void stopsTheReplicationAgent() {
		assertEquals("STOPPED / call ttRepStop().", report.get("repAgent"));
	}

	@Test
	public void addsTimeBasedAgingOnATimestampColumn() {
		assertEquals("1", report.get("agingColumns"));
		assertEquals("USE PLACED LIFETIME 30 DAYS CYCLE 1 HOURS ON", report.get("agingTB"));
	}

	@Test
	public void addsUsageBasedAging() {
		assertEquals("LRU OFF", report.get("agingUB"));
	}

	@Test
	public void addsAColumnAfterAnErrorIsShown() {
		assertEquals("true true", report.get("alterError"));
		assertEquals("NUMBER(5)", report.get("alter"));
	}
}
