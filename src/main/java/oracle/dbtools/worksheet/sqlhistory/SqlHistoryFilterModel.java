package oracle.dbtools.worksheet.sqlhistory;

import java.util.Locale;

import javax.swing.table.TableModel;

import oracle.dbtools.raptor.utils.TableSorter;

/**
 * The history rows that contain the filter text (in any column, ignoring case); all rows when the
 * filter is empty.
 */
public class SqlHistoryFilterModel extends TableSorter {
	private String _filter = ""; //$NON-NLS-1$

	public SqlHistoryFilterModel(TableModel model) {
		super(model);
	}

	public void setFilter(String filter) {
		_filter = filter == null ? "" : filter.toLowerCase(Locale.ROOT); //$NON-NLS-1$
		reindex();
	}

	@Override
	protected boolean isRowIncluded(int modelRow) {
		if (_filter.length() == 0) {
			return true;
		}
		for (int c = 0; c < tableModel.getColumnCount(); c++) {
			Object value = tableModel.getValueAt(modelRow, c);
			if (value != null && value.toString().toLowerCase(Locale.ROOT).contains(_filter)) {
				return true;
			}
		}
		return false;
	}
}
