package oracle.dbtools.raptor.oviewer.base;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import oracle.dbtools.raptor.models.ResultSetTableModel;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Context;

/**
 * A viewer tab that shows the object as a grid: the rows of its select statement, or else of the
 * result set it gives. The grid is read again when the viewer is bound to another object or
 * refreshed.
 */
public abstract class TableBasedViewer extends ViewerEditor {
	protected Context _context;
	protected DBObject _dbObject;
	private DBObject _shown;
	private final JTable _table = new JTable(new ResultSetTableModel());

	protected abstract String getSelectStatement();

	protected abstract ResultSet getResultSet();

	public abstract String getDefaultExportName();

	/** Columns of the result that are not shown; null shows all. */
	protected List<String> getSkipCols() {
		return null;
	}

	@Override
	public void open() {
		getViewerNode().attach(this);
		super.open();
	}

	public DBObject getDBObject() {
		return _dbObject;
	}

	public JTable getTable() {
		return _table;
	}

	@Override
	protected JComponent createViewerUI() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(getToolbar(), BorderLayout.NORTH);
		panel.add(new JScrollPane(_table), BorderLayout.CENTER);
		return panel;
	}

	@Override
	protected void updateContent(boolean force) {
		_dbObject = getViewerNode().getDBObject();
		if (!force && _dbObject == _shown) {
			return;
		}
		_shown = _dbObject;
		String sql = getSelectStatement();
		ResultSetTableModel model = sql != null ? new ResultSetTableModel(_dbObject.getConnection(), null, sql, null)
				: new ResultSetTableModel(_dbObject.getConnection(), getResultSet(), null, null);
		model.setTranslatedColNames(false);
		((ResultSetTableModel) _table.getModel()).close();
		_table.setModel(model);
		List<String> skip = getSkipCols();
		for (int i = _table.getColumnCount() - 1; skip != null && i >= 0; i--) {
			TableColumn column = _table.getColumnModel().getColumn(i);
			if (skip.contains(model.getColumnName(column.getModelIndex()))) {
				_table.removeColumn(column);
			}
		}
	}

	@Override
	public Object getPrintable() {
		return _table;
	}

	@Override
	public void close() {
		getViewerNode().detach(this);
		((ResultSetTableModel) _table.getModel()).close();
		_shown = null;
		super.close();
	}
}
