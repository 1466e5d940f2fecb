package oracle.dbtools.raptor.utils;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.Ide;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Runs statements that need a privileged login (e.g. SYS AS SYSDBA) on the database of a named
 * connection: the user gives the password and sees the statements before they run. Without a
 * display nothing can be asked, so nothing is connected or run.
 */
public class RunPrivilegedScript {
	/**
	 * A new connection as user (with the role) to the database of the named connection, or null
	 * when the user cancels or the login fails (the error is shown).
	 */
	public static Connection getConnection(String connName, String user, String role) {
		Properties info = Connections.getInstance().getConnectionInfo(connName);
		if (info == null || GraphicsEnvironment.isHeadless()) {
			return null;
		}
		String title = user + " AS " + role; //$NON-NLS-1$
		JPasswordField password = new JPasswordField(20);
		password.setName("password"); //$NON-NLS-1$
		if (!OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(), password, password, title)) {
			return null;
		}
		Properties login = new Properties();
		login.setProperty("user", user); //$NON-NLS-1$
		login.setProperty("password", new String(password.getPassword())); //$NON-NLS-1$
		login.setProperty("internal_logon", role.toLowerCase()); //$NON-NLS-1$
		try {
			return DriverManager.getConnection(info.getProperty("url"), login); //$NON-NLS-1$
		} catch (SQLException e) {
			MessageDialog.error(Ide.getMainWindow(), e.getMessage(), title, null);
			return null;
		}
	}

	/**
	 * Shows the statements and, when the user accepts them, runs them in order on the connection;
	 * false when the user declines. A failing statement stops the run with its exception.
	 */
	public static boolean runWithPreview(String[] statements, Connection conn) throws SQLException {
		if (GraphicsEnvironment.isHeadless()) {
			return false;
		}
		StringBuilder script = new StringBuilder();
		for (String sql : statements) {
			script.append(sql).append(";\n"); //$NON-NLS-1$
		}
		JTextArea text = new JTextArea(script.toString(), Math.min(statements.length, 20) + 1, 60);
		text.setEditable(false);
		if (!OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(), new JScrollPane(text), null, conn.getMetaData().getUserName())) {
			return false;
		}
		Statement stmt = conn.createStatement();
		try {
			for (String sql : statements) {
				stmt.execute(sql);
			}
		} finally {
			stmt.close();
		}
		if (!conn.getAutoCommit()) {
			conn.commit();
		}
		return true;
	}
}
