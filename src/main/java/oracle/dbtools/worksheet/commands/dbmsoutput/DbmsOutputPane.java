package oracle.dbtools.worksheet.commands.dbmsoutput;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

/**
 * The DBMS_OUTPUT pane: the text a script's PL/SQL put with DBMS_OUTPUT.
 */
public class DbmsOutputPane extends AbstractOutputPane {
	public static DbmsOutputPane getInstance(DbmsOutputDockableFactory.DbmsOutputDockable dockable) {
		return dockable.getPane();
	}

	/**
	 * Turns the output on for the run's connection (after SET SERVEROUTPUT ON).
	 */
	public void enableDbmsOutput(ScriptRunnerContext context) {
		setEnabled(context.getCurrentConnection(), true);
	}

	public void setDbmsOutputResult(ScriptRunnerContext context, final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				append(text);
			}
		});
	}
}
