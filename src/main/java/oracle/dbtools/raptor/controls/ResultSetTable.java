package oracle.dbtools.raptor.controls;

import javax.swing.JTable;

import oracle.dbtools.raptor.models.ResultSetTableModel;

/**
 * A table of the rows of a query read into a ResultSetTableModel.
 */
public class ResultSetTable extends JTable {
	private boolean _translatedColNames = true;

	/**
	 * Whether column headings are the translated dictionary words; given to the model it shows.
	 */
	public void setTranslatedColNames(boolean translated) {
		_translatedColNames = translated;
	}

	/**
	 * The model's rows are read before it is shown here, so no thread of its own is needed.
	 */
	public void setThreaded(boolean threaded) {
	}

	/**
	 * The query is the model's; the table does not keep it.
	 */
	public void setSql(String sql) {
	}

	/**
	 * Shows the model's rows; with reset the columns are made again from the model.
	 */
	public void setModel(ResultSetTableModel model, boolean reset) {
		model.setTranslatedColNames(_translatedColNames);
		setAutoCreateColumnsFromModel(reset || getColumnCount() == 0);
		setModel(model);
	}
}
