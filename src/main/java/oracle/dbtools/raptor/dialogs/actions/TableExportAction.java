package oracle.dbtools.raptor.dialogs.actions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import oracle.javatools.dialogs.MessageDialog;

/**
 * Exports the rows of a table to a file the user picks, as comma-separated values.
 */
public class TableExportAction {
	private JTable _table;
	private String _format = "csv"; //$NON-NLS-1$

	public void setTable(JTable table) {
		_table = table;
	}

	/**
	 * The export format; "csv" is the one known here.
	 */
	public void setArgs(String format) {
		_format = format;
	}

	public void launchDlg() {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File("export." + _format)); //$NON-NLS-1$
		if (chooser.showSaveDialog(_table) == JFileChooser.APPROVE_OPTION) {
			try {
				writeCsv(_table, chooser.getSelectedFile());
			} catch (IOException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
				MessageDialog.error(_table, e.getMessage(), chooser.getDialogTitle(), null);
			}
		}
	}

	/**
	 * A header line of the column names, then a line a row; values with a comma, quote or line
	 * break are quoted.
	 */
	static void writeCsv(JTable table, File file) throws IOException {
		Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$
		try {
			for (int c = 0; c < table.getColumnCount(); c++) {
				w.write((c > 0 ? "," : "") + csv(table.getColumnName(c))); //$NON-NLS-1$ //$NON-NLS-2$
			}
			w.write("\n"); //$NON-NLS-1$
			for (int r = 0; r < table.getRowCount(); r++) {
				for (int c = 0; c < table.getColumnCount(); c++) {
					Object v = table.getValueAt(r, c);
					w.write((c > 0 ? "," : "") + csv(v == null ? "" : v.toString())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				w.write("\n"); //$NON-NLS-1$
			}
		} finally {
			w.close();
		}
	}

	private static String csv(String value) {
		if (value.matches("(?s).*[,\"\\r\\n].*")) { //$NON-NLS-1$
			return "\"" + value.replace("\"", "\"\"") + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return value;
	}
}
