/*
 * Shows name and value pairs as rows of a read-only two-column table. addItem appends a row to the
 * one model, and removeAll empties it, while the scrolling table built in the constructor keeps
 * showing that same model.
 */
package oracle.dbtools.raptor.controls;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import oracle.dbtools.raptor.Messages;

/**
 * A two-column table of named values.
 */
public class PropertyPanel extends JPanel {
	private final DefaultTableModel _model = new DefaultTableModel(new Object[] { Messages.getString("PropertyPanel.name"), Messages.getString("PropertyPanel.value") }, 0) { //$NON-NLS-1$ //$NON-NLS-2$
		@Override
		public boolean isCellEditable(int row, int column) {
			// Refusing every cell keeps the rows for display only.
			return false;
		}
	};

	public PropertyPanel() {
		super(new BorderLayout());
		super.add(new JScrollPane(new JTable(_model)), BorderLayout.CENTER);
	}

	public void addItem(String name, Object value) {
		_model.addRow(new Object[] { name, value });
	}

	/**
	 * Clears the values; the table stays.
	 */
	@Override
	public void removeAll() {
		// Setting the row count to zero drops the rows but keeps the headings. JPanel.removeAll
		// would instead remove the scroll pane itself.
		_model.setRowCount(0);
	}
}
