package oracle.dbtools.raptor.timesten.dialogs.table;

import javax.swing.JCheckBox;

import oracle.dbtools.raptor.timesten.dialogs.TTPanel;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Adds usage-based (LRU) aging to the table, on or off.
 */
public class AddAgingUBPanel extends TTPanel {
  private final JCheckBox _on;

  public AddAgingUBPanel(DBObject dbObject, String action) {
    super(dbObject);
    _on = addRow("AddAgingUBPanel.on", new JCheckBox("", true)); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public String getSql() {
    return "ALTER TABLE " + getQualifiedName() + " ADD AGING LRU" + (_on.isSelected() ? " ON" : " OFF"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }
}
