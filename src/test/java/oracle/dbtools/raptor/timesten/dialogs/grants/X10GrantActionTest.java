/*
 * Tests the grant action in two ways. In a started program it is chosen from the Actions menu of a
 * table viewer, filled in and accepted. The scenario records whether OK is visible and which
 * privileges the grantee then holds, and the first test compares those entries. The second test
 * builds the action directly on a connection of the Oracle driver and expects it to be disabled.
 */
package oracle.dbtools.raptor.timesten.dialogs.grants;

import static oracle.dbtools.raptor.timesten.DialogRobot.choose;
import static oracle.dbtools.raptor.timesten.DialogRobot.dialog;
import static oracle.dbtools.raptor.timesten.DialogRobot.find;
import static oracle.dbtools.raptor.timesten.DialogRobot.later;
import static oracle.dbtools.raptor.timesten.DialogRobot.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import oracle.dbtools.raptor.timesten.TTConnections;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.boot.IdeTestSupport;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * Grant, chosen from the Actions menu of a TimesTen table's viewer in the started program; the
 * action is offered from release 11 on.
 */
public class X10GrantActionTest {
	public static class Scenario implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			TTConnections.register("ttgrant");
			// SCOTT must exist before the dialog opens, as the grantee typed below.
			TestConnections.run("ttgrant", "create table emp (id number)", "create user scott password 'tiger'");
			choose("ttgrant", "EMP", "X10GrantEditor.grant"); // enabled: the stand-in reports release 11.2
			JDialog d = dialog(X10GrantPrivilegesPanel.class);
			// The unnamed text field takes the grantee in lower case; the query below looks for
			// SCOTT.
			find(d, JTextField.class, null).setText("scott");
			find(d, JCheckBox.class, "SELECT").setSelected(true);
			find(d, JCheckBox.class, "UPDATE").setSelected(true);
			final JButton ok = find(d, JButton.class, "OK");
			report.put("okShown", String.valueOf(ok.isVisible()));
			// OK is clicked later on the event thread so this thread is not held up by a modal
			// dialog; settle then waits until no dialog shows.
			later(new Runnable() {
				public void run() {
					ok.doClick();
				}
			});
			settle();
			// Ordered by privilege, so the report reads the same each run, e.g. "SELECT UPDATE".
			ResultSet rs = TestConnections.run("ttgrant").createStatement().executeQuery(
					"select privilege from all_tab_privs where grantee = 'SCOTT' and table_name = 'EMP' order by privilege");
			StringBuilder privs = new StringBuilder();
			while (rs.next()) {
				privs.append(rs.getString(1)).append(' ');
			}
			// trim drops the space left after the last privilege.
			report.put("granted", privs.toString().trim());
		}
	}

	@Test
	public void grantsTheChosenPrivilegesToAUser() throws Exception {
		Map<String, String> report = UiTestSupport.run(Scenario.class, Files.createTempDirectory("ttgrant").toFile());
		assertEquals("true", report.get("okShown"));
		assertEquals("SELECT UPDATE", report.get("granted"));
	}

	@Test
	public void isEnabledFromVersion11Only() {
		IdeTestSupport.boot();
		// Made directly, with no menu or window; its object is a table on a connection of the
		// Oracle driver.
		X10GrantAction action = new X10GrantAction();
		action.setDBObject(TTConnections.object(TestConnections.register("tt10"), "TABLE", "EMP"));
		assertFalse(action.isEnabled(null)); // the Oracle stand-in reports H2's version 2.x
	}
}
