package oracle.dbtools.raptor.timesten.dialogs.table;

import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.raptor.timesten.dialogs.TTPanel;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Adds time-based aging to the table: rows whose timestamp column is older than the lifetime are
 * removed every cycle.
 */
public class AddAgingTBPanel extends TTPanel {
	private static final String[] UNITS = { "MINUTES", "HOURS", "DAYS" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String COLUMNS = "SELECT COLUMN_NAME FROM ALL_TAB_COLUMNS WHERE OWNER = :OWNER AND TABLE_NAME = :NAME " //$NON-NLS-1$
			+ "AND (DATA_TYPE = 'DATE' OR DATA_TYPE LIKE 'TIMESTAMP%' OR DATA_TYPE = 'TT_TIMESTAMP') ORDER BY COLUMN_ID"; //$NON-NLS-1$

	private final JComboBox _column = new JComboBox();
	private final JTextField _lifetime = new JTextField(6);
	private final JComboBox _lifetimeUnit = new JComboBox(UNITS);
	private final JTextField _cycle = new JTextField(6);
	private final JComboBox _cycleUnit = new JComboBox(UNITS);
	private final JCheckBox _on = new JCheckBox("", true); //$NON-NLS-1$

	public AddAgingTBPanel(DBObject dbObject, String action) {
		super(dbObject);
		loadColumns();
		addRow("AddAgingTBPanel.column", _column); //$NON-NLS-1$
		addRow("AddAgingTBPanel.lifetime", amount(_lifetime, _lifetimeUnit, "AddAgingTBPanel.lifetime")); //$NON-NLS-1$ //$NON-NLS-2$
		addRow("AddAgingTBPanel.cycle", amount(_cycle, _cycleUnit, "AddAgingTBPanel.cycle")); //$NON-NLS-1$ //$NON-NLS-2$
		addRow("AddAgingTBPanel.on", _on); //$NON-NLS-1$
	}

	private static JPanel amount(JTextField number, JComboBox unit, String key) {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		number.setName(key + "Number"); //$NON-NLS-1$
		unit.setName(key + "Unit"); //$NON-NLS-1$
		p.add(number);
		p.add(unit);
		return p;
	}

	/** The table's date and timestamp columns, the ones aging can use. */
	private void loadColumns() {
		Connection conn = _dbObject.getConnection();
		if (Connections.getInstance().lock(conn)) {
			ResultSetWrapper rs = null;
			try {
				Map<String, Object> binds = new HashMap<String, Object>();
				binds.put("OWNER", _dbObject.getSchemaName()); //$NON-NLS-1$
				binds.put("NAME", _dbObject.getObjectName()); //$NON-NLS-1$
				rs = DBUtil.getInstance(conn).executeQuery(COLUMNS, binds);
				if (rs != null) {
					ResultSet rSet = rs.getResultSet();
					while (rSet.next()) {
						_column.addItem(rSet.getString(1));
					}
				}
			} catch (SQLException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			} finally {
				if (rs != null) {
					rs.close();
				}
				Connections.getInstance().unlock(conn);
			}
		}
	}

	@Override
	public String getSql() {
		Integer lifetime = toInt(_lifetime.getText());
		Integer cycle = toInt(_cycle.getText());
		if (_column.getSelectedItem() == null || lifetime == null || cycle == null) {
			return null;
		}
		return "ALTER TABLE " + getQualifiedName() + " ADD AGING USE " + DBUtil.addDoubleQuote((String) _column.getSelectedItem()) //$NON-NLS-1$ //$NON-NLS-2$
				+ " LIFETIME " + lifetime + " " + _lifetimeUnit.getSelectedItem() + " CYCLE " + cycle + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ _cycleUnit.getSelectedItem() + (_on.isSelected() ? " ON" : " OFF"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
