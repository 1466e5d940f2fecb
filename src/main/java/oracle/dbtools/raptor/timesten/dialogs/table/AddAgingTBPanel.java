/*
 * Builds an ALTER TABLE ... ADD AGING USE statement from a form. The constructor first fills the
 * column choices from the dictionary query, then lays out rows for column, lifetime, cycle and
 * on/off. getSql reads the fields each time it is called. It returns null until a column is chosen
 * and toInt yields a number for both amounts.
 */
package oracle.dbtools.raptor.timesten.dialogs.table;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.timesten.TimesTenUtil;
import oracle.dbtools.raptor.timesten.dialogs.TTPanel;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Adds time-based aging to the table: rows whose timestamp column is older than the lifetime are
 * removed every cycle.
 */
public class AddAgingTBPanel extends TTPanel {
  private static final String[] UNITS = { "MINUTES", "HOURS", "DAYS" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  /**
   * Only DATE, TIMESTAMP-family and TT_TIMESTAMP columns are listed, in the table's column order,
   * because time-based aging needs such a column.
   */
  private static final String COLUMNS = "SELECT COLUMN_NAME FROM ALL_TAB_COLUMNS WHERE OWNER = :OWNER AND TABLE_NAME = :NAME " //$NON-NLS-1$
      + "AND (DATA_TYPE = 'DATE' OR DATA_TYPE LIKE 'TIMESTAMP%' OR DATA_TYPE = 'TT_TIMESTAMP') ORDER BY COLUMN_ID"; //$NON-NLS-1$

  private final JComboBox _column = new JComboBox();
  private final JTextField _lifetime = new JTextField(6);
  private final JComboBox _lifetimeUnit = new JComboBox(UNITS);
  private final JTextField _cycle = new JTextField(6);
  private final JComboBox _cycleUnit = new JComboBox(UNITS);
  /**
   * Starts checked, so the statement ends in ON unless the user clears it.
   */
  private final JCheckBox _on = new JCheckBox("", true); //$NON-NLS-1$

  public AddAgingTBPanel(DBObject dbObject, String action) {
    super(dbObject);
    loadColumns();
    addRow("AddAgingTBPanel.column", _column); //$NON-NLS-1$
    addRow("AddAgingTBPanel.lifetime", amount(_lifetime, _lifetimeUnit, "AddAgingTBPanel.lifetime")); //$NON-NLS-1$ //$NON-NLS-2$
    addRow("AddAgingTBPanel.cycle", amount(_cycle, _cycleUnit, "AddAgingTBPanel.cycle")); //$NON-NLS-1$ //$NON-NLS-2$
    addRow("AddAgingTBPanel.on", _on); //$NON-NLS-1$
  }

  /**
   * Puts the number field and its unit menu side by side. For example, key
   * "AddAgingTBPanel.lifetime" names them "AddAgingTBPanel.lifetimeNumber" and
   * "AddAgingTBPanel.lifetimeUnit".
   */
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
    for (String[] r : TimesTenUtil.queryTable(_dbObject, COLUMNS)) {
      // r[0] is the first selected column, COLUMN_NAME.
      _column.addItem(r[0]);
    }
  }

  @Override
  public String getSql() {
    Integer lifetime = toInt(_lifetime.getText());
    Integer cycle = toInt(_cycle.getText());
    // A null result means there is no complete statement to run yet.
    if (_column.getSelectedItem() == null || lifetime == null || cycle == null) {
      return null;
    }
    // For example, lifetime 3 DAYS, cycle 5 MINUTES and the box checked give "ALTER TABLE
    // <qualified name> ADD AGING USE <quoted column> LIFETIME 3 DAYS CYCLE 5 MINUTES ON".
    return "ALTER TABLE " + getQualifiedName() + " ADD AGING USE " + DBUtil.addDoubleQuote((String) _column.getSelectedItem()) //$NON-NLS-1$ //$NON-NLS-2$
        + " LIFETIME " + lifetime + " " + _lifetimeUnit.getSelectedItem() + " CYCLE " + cycle + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        + _cycleUnit.getSelectedItem() + (_on.isSelected() ? " ON" : " OFF"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
