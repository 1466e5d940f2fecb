/*
 * Runs role setup in a started program on two repositories opened in turn, answering each dialog
 * it raises. For each database, setUp registers a connection, adds a SYS user and opens the
 * connection as the repository. It then calls ensureRolesSetup on the event thread while this
 * thread polls the showing dialogs and answers them. roles then reads how many repository roles
 * exist and whether HR holds the administrator role with admin option.
 */
package oracle.dbtools.unit_test.manage_user;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.dbtools.unit_test.UtAddin;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * Setting up the repository roles on two databases in turn: each asks for the SYS password of its
 * own database and creates the roles there.
 */
public class UserUtilsRolesSetupTest {
	public static class Scenario implements UiTestSupport.Scenario {
		/**
		 * Counts password prompts over both setUp calls; the test expects one per database.
		 */
		private int prompts;

		private boolean setUp(final String name) throws Exception {
			TestConnections.register(name);
			TestConnections.run(name, "create user sys password 'change_on_install' admin");
			UtAddin.getRepositoryManager().openConnectionNoChecks(name);
			// Null until ensureRolesSetup returns, which ends the loop; the reference carries the
			// result from the event thread to this one.
			final AtomicReference<Boolean> result = new AtomicReference<Boolean>();
			// ensureRolesSetup runs on the event thread as it shows modal dialogs; invokeLater
			// leaves this thread free to answer them.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					result.set(UserUtils.ensureRolesSetup(UtAddin.getRepositoryManager().getConnection(), name));
				}
			});
			// Every 100 ms, answers each showing dialog until the result is set.
			while (result.get() == null) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						answer((JDialog) w);
					}
				}
			}
			return result.get();
		}

		/** Answers the message, the SYS password and the script preview with OK. */
		private void answer(final JDialog d) throws Exception {
			// A field named password marks the SYS prompt; it gets the password that setUp gave
			// sys.
			JPasswordField password = UiTestSupport.find(d, JPasswordField.class, "password");
			if (password != null) {
				prompts++;
				password.setText("change_on_install");
			} else if (UiTestSupport.find(d, JOptionPane.class, null) == null && UiTestSupport.find(d, JTextArea.class, null) == null) {
				return;
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					UiTestSupport.find(d, javax.swing.JButton.class, "OK").doClick();
				}
			});
			// Gives the click time to close the dialog before the next poll, which could otherwise
			// answer it again and count a prompt twice.
			Thread.sleep(300);
		}

		private static String roles(String name) throws Exception {
			Connection c = TestConnections.run(name);
			ResultSet rs = c.createStatement().executeQuery(
					"select count(*) from dba_roles where role in ('UT_REPO_USER', 'UT_REPO_ADMINISTRATOR')");
			rs.next();
			ResultSet admin = c.createStatement().executeQuery(
					"select admin_option from dba_role_privs where grantee = 'HR' and granted_role = 'UT_REPO_ADMINISTRATOR'");
			// "2 YES" means both roles exist and HR holds the administrator role with admin
			// option; "-" stands for no such grant.
			return rs.getInt(1) + " " + (admin.next() ? admin.getString(1) : "-");
		}

		public void run(Map<String, String> report) throws Exception {
			// The setUp result comes first, then roles, e.g. "true 2 YES".
			report.put("first", setUp("rolesA") + " " + roles("rolesA"));
			report.put("second", setUp("rolesB") + " " + roles("rolesB"));
			report.put("prompts", String.valueOf(prompts));
		}
	}

	@Test
	public void createsTheRolesInTheDatabaseOfEachConnection() throws Exception {
		Map<String, String> report = UiTestSupport.run(Scenario.class, Files.createTempDirectory("utroles").toFile());
		assertEquals("true 2 YES", report.get("first"));
		assertEquals("true 2 YES", report.get("second"));
		assertEquals("2", report.get("prompts"));
	}
}
