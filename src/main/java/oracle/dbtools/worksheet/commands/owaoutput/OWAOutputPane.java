package oracle.dbtools.worksheet.commands.owaoutput;

import oracle.dbtools.worksheet.commands.dbmsoutput.AbstractOutputPane;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

/**
 * The OWA output pane: the pages a statement's PL/SQL wrote with the web toolkit (HTP), turned on
 * and off per connection with the toggle in its toolbar.
 */
public class OWAOutputPane extends AbstractOutputPane {
	public static final int TOGGLE_CMD_ID = Ide.findOrCreateCmdID("OWAOutputPane.TOGGLE"); //$NON-NLS-1$

	/**
	 * Adds the toggle (the action the controller made) to the toolbar, bound to the window.
	 */
	OWAOutputPane(OWAOutputDockable window) {
		_toolbar.addToggleButton(IdeAction.newLocalAction(TOGGLE_CMD_ID, window));
	}

	/**
	 * Turns the output on for the current connection.
	 */
	public void enableOwaOutput() {
		setEnabled(getCurrentConnection(), true);
	}

	public void disableOwaOutput() {
		setEnabled(getCurrentConnection(), false);
	}

	/**
	 * Whether the output is on for the current connection.
	 */
	public boolean getState() {
		return isEnabled();
	}
}
