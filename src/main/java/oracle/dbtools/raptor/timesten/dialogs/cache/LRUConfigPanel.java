package oracle.dbtools.raptor.timesten.dialogs.cache;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import oracle.dbtools.raptor.timesten.dialogs.TTPanel;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Sets the usage-based (LRU) aging of the data store: the low and high usage thresholds (fractions
 * of its size, e.g. .8) and the aging cycle in minutes.
 */
public class LRUConfigPanel extends TTPanel {
  private final JTextField _low;
  private final JTextField _high;
  private final JTextField _cycle;

  public LRUConfigPanel(DBObject dbObject, String arg) {
    super(dbObject);
    _low = addRow("LRUConfigPanel.lowUsageThreshold", new JTextField(8)); //$NON-NLS-1$
    _high = addRow("LRUConfigPanel.highUsageThreshold", new JTextField(8)); //$NON-NLS-1$
    _cycle = addRow("LRUConfigPanel.agingCycle", new JTextField(8)); //$NON-NLS-1$
  }

  private static Double toDouble(String text) {
    try {
      return Double.valueOf(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  @Override
  public String getSql() {
    return getBinds().contains(null) ? null : "call ttAgingLRUConfig(?, ?, ?)"; //$NON-NLS-1$
  }

  @Override
  public List<Object> getBinds() {
    return Arrays.<Object> asList(toDouble(_low.getText()), toDouble(_high.getText()), toInt(_cycle.getText()));
  }
}
