package oracle.dbtools.raptor.timesten.dialogs.replication;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import oracle.dbtools.raptor.timesten.dialogs.TTPanel;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Starts or stops the replication agent; an argument starting with "Stop" chooses stop first.
 */
public class RepAgentPanel extends TTPanel {
  private final JRadioButton _start;

  public RepAgentPanel(DBObject dbObject, String arg) {
    super(dbObject);
    boolean stop = arg != null && arg.startsWith("Stop"); //$NON-NLS-1$
    ButtonGroup group = new ButtonGroup();
    _start = addChoice("RepAgentPanel.start", group, !stop); //$NON-NLS-1$
    addChoice("RepAgentPanel.stop", group, stop); //$NON-NLS-1$
  }

  @Override
  public String getSql() {
    return _start.isSelected() ? "call ttRepStart()" : "call ttRepStop()"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
