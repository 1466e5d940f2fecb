package oracle.dbtools.raptor.controls.grid;

import javax.swing.table.AbstractTableModel;

/**
 * The row numbers shown beside the grid, one per row of the model.
 */
public class RowHeaderTableModel extends AbstractTableModel {
	protected final ResultSetTableModel _model;

	public RowHeaderTableModel(ResultSetTableModel model) {
		_model = model;
	}

	public int getRowCount() {
		return _model.getRowCount();
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int row, int column) {
		return Integer.valueOf(row + 1);
	}
}
