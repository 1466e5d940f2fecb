package oracle.dbtools.raptor.format.ui;

import javax.swing.JTable;

/**
 * The rows of a table as a formatter writes them: the column names and the values in the order
 * the table shows them.
 */
public class TableFormatterWrapper {
	private final JTable _table;

	public TableFormatterWrapper(JTable table) {
		_table = table;
	}

	public int getColumnCount() {
		return _table.getColumnCount();
	}

	public String getColumnName(int column) {
		return _table.getColumnName(column);
	}

	public int getRowCount() {
		return _table.getRowCount();
	}

	public Object getValueAt(int row, int column) {
		return _table.getValueAt(row, column);
	}
}
