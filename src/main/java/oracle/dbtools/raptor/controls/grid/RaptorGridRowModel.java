package oracle.dbtools.raptor.controls.grid;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the grid: its cells and its edit state (new, deleted, updated, failed).
 */
public class RaptorGridRowModel {
	private final List<RaptorGridCell> _row;
	private boolean _new;
	private boolean _deleted;
	private boolean _error;
	private String _errorMessage;

	public RaptorGridRowModel(List<RaptorGridCell> row) {
		_row = row;
	}

	/**
	 * An empty row with one cell per column of the model.
	 */
	public static RaptorGridRowModel getNewRow(ResultSetTableModel model) {
		List<RaptorGridCell> cells = new ArrayList<RaptorGridCell>();
		for (int i = 0; i < model.getGridColumns().size(); i++) {
			cells.add(new ResultSetGridCell(null));
		}
		return new RaptorGridRowModel(cells);
	}

	public List<RaptorGridCell> getRow() {
		return _row;
	}

	public void setNew() {
		_new = true;
	}

	public boolean isNew() {
		return _new;
	}

	public void setDeleted(boolean deleted) {
		_deleted = deleted;
	}

	public boolean isDeleted() {
		return _deleted;
	}

	/**
	 * True for a row read from the database with a changed cell.
	 */
	public boolean isUpdated() {
		if (_new) {
			return false;
		}
		for (RaptorGridCell cell : _row) {
			if (cell instanceof ResultSetGridCell && ((ResultSetGridCell) cell).isUpdated()) {
				return true;
			}
		}
		return false;
	}

	public void setError(boolean error) {
		_error = error;
		if (!error) {
			_errorMessage = null;
		}
	}

	public void setError(String message) {
		_error = true;
		_errorMessage = message;
	}

	public boolean getError() {
		return _error;
	}

	public String getErrorMessage() {
		return _errorMessage;
	}
}
