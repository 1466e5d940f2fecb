package oracle.dbtools.raptor.controls.grid;

import java.awt.Dimension;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

import oracle.dbtools.logging.IStatusMessageConsumer;

/**
 * A result grid: the rows of a query in a table, with a row-number header beside it. Hidden
 * columns of the model (see ResultSetTableModel's skip list) are not shown.
 */
public class ResultSetTable extends JTable {
	private final ResultSetTableModel _gridModel;
	private JTable _rowHeader;

	public ResultSetTable() {
		super(new ResultSetTableModel());
		_gridModel = (ResultSetTableModel) getModel();
	}

	public ResultSetTableModel getGridModel() {
		return _gridModel;
	}

	/**
	 * The grid has no column selector.
	 */
	public void setColumnSelectorAvailable(boolean available) {
	}

	public void setQuery(String connectionName, String sql, List<?> bindList, Map<String, ?> bindMap) {
		_gridModel.init(sql, connectionName, bindList, bindMap);
	}

	public void registerConsumer(IStatusMessageConsumer consumer) {
		_gridModel.registerConsumer(consumer);
	}

	/**
	 * Reads the query's rows in a task run as the wrapper says.
	 */
	public void open(RaptorGridTaskWrapper wrapper) throws ExecutionException {
		_gridModel.open(wrapper);
	}

	public void refresh() throws ExecutionException {
		_gridModel.refresh();
	}

	public void closeModel() {
		_gridModel.closeModel();
	}

	/**
	 * The row numbers, to show as the row header of a scroll pane.
	 */
	public JTable getRowHeader() {
		if (_rowHeader == null) {
			_rowHeader = new JTable(_gridModel.getRowHeaderModel());
			_rowHeader.setEnabled(false);
			// as narrow as its numbers: the result panel sizes the row header's viewport by this
			_rowHeader.setMaximumSize(new Dimension(50, Integer.MAX_VALUE));
		}
		return _rowHeader;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		if (_gridModel != null && e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			List<ResultSetGridColumn> columns = _gridModel.getGridColumns();
			for (int i = columns.size() - 1; i >= 0; i--) {
				if (columns.get(i).isHidden() && i < getColumnModel().getColumnCount()) {
					TableColumn column = getColumnModel().getColumn(convertColumnIndexToView(i));
					removeColumn(column);
				}
			}
		}
	}
}
