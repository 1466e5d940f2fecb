package oracle.dbtools.raptor.utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A view of a table model with its rows sorted by a column: a click on a column's header sorts by
 * it ascending, the next descending, the next not at all. Values of a column class with a
 * comparator of its own are compared by it, other values by their natural order (else as text).
 * A subclass may leave rows out (see isRowIncluded).
 */
public class TableSorter extends AbstractTableModel {
	protected TableModel tableModel;
	private final Map<Class<?>, Comparator<?>> _comparators = new HashMap<Class<?>, Comparator<?>>();
	private int _sortColumn = -1;
	private boolean _ascending = true;
	private int[] _viewToModel;

	public TableSorter(TableModel model) {
		tableModel = model;
		model.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				_viewToModel = null;
				if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
					fireTableStructureChanged();
				} else {
					fireTableDataChanged();
				}
			}
		});
	}

	/**
	 * Whether the model's row is shown; all are by default.
	 */
	protected boolean isRowIncluded(int modelRow) {
		return true;
	}

	/**
	 * Sorts and shows the rows again, e.g. after the rule of isRowIncluded changed.
	 */
	protected void reindex() {
		_viewToModel = null;
		fireTableDataChanged();
	}

	public void setColumnComparator(Class<?> type, Comparator<?> comparator) {
		_comparators.put(type, comparator);
		reindex();
	}

	public void setTableHeader(final JTableHeader header) {
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int column = header.getColumnModel().getColumnIndexAtX(e.getX());
				if (column >= 0) {
					sortBy(header.getTable().convertColumnIndexToModel(column));
				}
			}
		});
	}

	/**
	 * Sorts by the column: ascending, then descending, then unsorted on repeated calls.
	 */
	private void sortBy(int column) {
		if (column != _sortColumn) {
			_sortColumn = column;
			_ascending = true;
		} else if (_ascending) {
			_ascending = false;
		} else {
			_sortColumn = -1;
		}
		reindex();
	}

	/**
	 * The row of the innermost model shown at the view row.
	 */
	public int modelIndex(int viewRow) {
		int row = rows()[viewRow];
		return tableModel instanceof TableSorter ? ((TableSorter) tableModel).modelIndex(row) : row;
	}

	private int[] rows() {
		if (_viewToModel == null) {
			List<Integer> rows = new ArrayList<Integer>();
			for (int i = 0; i < tableModel.getRowCount(); i++) {
				if (isRowIncluded(i)) {
					rows.add(i);
				}
			}
			if (_sortColumn >= 0 && _sortColumn < tableModel.getColumnCount()) {
				Collections.sort(rows, new Comparator<Integer>() {
					public int compare(Integer a, Integer b) {
						int c = compareValues(tableModel.getValueAt(a, _sortColumn), tableModel.getValueAt(b, _sortColumn));
						return _ascending ? c : -c;
					}
				});
			}
			_viewToModel = new int[rows.size()];
			for (int i = 0; i < _viewToModel.length; i++) {
				_viewToModel[i] = rows.get(i);
			}
		}
		return _viewToModel;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int compareValues(Object a, Object b) {
		Comparator comparator = _comparators.get(getColumnClass(_sortColumn));
		if (comparator != null) {
			return comparator.compare(a, b);
		}
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareTo(b.toString());
	}

	public int getRowCount() {
		return rows().length;
	}

	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(rows()[row], column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(rows()[row], column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		tableModel.setValueAt(value, rows()[row], column);
	}
}
