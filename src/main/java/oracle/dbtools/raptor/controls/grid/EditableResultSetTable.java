package oracle.dbtools.raptor.controls.grid;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Holds the log page of the editable grid (see EditableResultSetTableModel), which lists what was
 * done.
 */
public class EditableResultSetTable {
	/**
	 * The messages of the grid's saves, commits and rollbacks.
	 */
	public static class DataEditorLogPage extends JPanel {
		private final JTextArea _text = new JTextArea();

		public DataEditorLogPage() {
			super(new BorderLayout());
			_text.setEditable(false);
			add(new JScrollPane(_text), BorderLayout.CENTER);
		}

		/**
		 * Adds a line to the log; the force flag asks for it to be shown even when the page is not.
		 */
		public void log(String message, boolean force) {
			_text.append(message + "\n"); //$NON-NLS-1$
			if (force) {
				setVisible(true);
			}
		}
	}
}
