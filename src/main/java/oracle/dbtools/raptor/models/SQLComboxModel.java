package oracle.dbtools.raptor.models;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.utils.Connections;

/**
 * The choices of a combo box: the first column of a query's rows, with one chosen. A delayed
 * model holds only the chosen value until load runs the query; loading keeps the choice.
 */
public class SQLComboxModel extends AbstractListModel implements ComboBoxModel {
	private final Connection _conn;
	private final String _sql;
	private final List<?> _binds;
	private final List<String> _items = new ArrayList<String>();
	private Object _selected;
	private boolean _delayed;
	private boolean _loaded;

	public SQLComboxModel(Connection conn, String sql, List<?> binds, String selected) {
		_conn = conn;
		_sql = sql;
		_binds = binds;
		_selected = selected;
		if (selected != null) {
			_items.add(selected);
		}
	}

	/**
	 * A delayed model runs its query on load, not when first shown.
	 */
	public void setDelayed(boolean delayed) {
		_delayed = delayed;
	}

	/**
	 * Runs the query once and offers its rows.
	 */
	public void load() {
		if (_loaded || _conn == null || !Connections.getInstance().lock(_conn)) {
			return;
		}
		try {
			PreparedStatement ps = _conn.prepareStatement(_sql);
			try {
				DBUtil.bind(ps, _binds);
				ResultSet rs = ps.executeQuery();
				_items.clear();
				while (rs.next()) {
					_items.add(rs.getString(1));
				}
			} finally {
				ps.close();
			}
			_loaded = true;
		} catch (SQLException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		} finally {
			Connections.getInstance().unlock(_conn);
		}
		fireContentsChanged(this, 0, _items.size());
	}

	public int getSize() {
		if (!_delayed) {
			load();
		}
		return _items.size();
	}

	public Object getElementAt(int index) {
		return _items.get(index);
	}

	public void setSelectedItem(Object item) {
		if (item == null ? _selected != null : !item.equals(_selected)) {
			_selected = item;
			fireContentsChanged(this, -1, -1);
		}
	}

	public Object getSelectedItem() {
		return _selected;
	}
}
