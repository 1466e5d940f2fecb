package oracle.dbtools.raptor.timesten.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * The page of a TimesTen administration dialog: it takes the values of an action and builds its
 * statement, which TTDialog runs.
 */
public abstract class TTPanel extends JPanel {
  protected final DBObject _dbObject;
  private int _rows;

  protected TTPanel(DBObject dbObject) {
    super(new GridBagLayout());
    _dbObject = dbObject;
  }

  /**
   * The statement for the values entered, or null while they are incomplete.
   */
  public abstract String getSql();

  /**
   * The values bound to the statement's parameters, in order.
   */
  public List<Object> getBinds() {
    return Collections.emptyList();
  }

  /**
   * Adds a row: the label of the message key, then the field (named by the key too).
   */
  protected <T extends JComponent> T addRow(String key, T field) {
    field.setName(key);
    Insets insets = new Insets(2, 2, 2, 2);
    add(new JLabel(Messages.getString(key)), new GridBagConstraints(0, _rows, 1, 1, 0, 0, GridBagConstraints.WEST,
        GridBagConstraints.NONE, insets, 0, 0));
    add(field, new GridBagConstraints(1, _rows++, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
    return field;
  }

  /**
   * Adds a row with one choice of the group, labelled by the message key (and named by it).
   */
  protected JRadioButton addChoice(String key, ButtonGroup group, boolean selected) {
    JRadioButton choice = new JRadioButton(Messages.getString(key), selected);
    choice.setName(key);
    group.add(choice);
    add(choice, new GridBagConstraints(0, _rows++, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(2, 2, 2, 2), 0, 0));
    return choice;
  }

  /**
   * The object's name as SQL writes it, with its schema.
   */
  protected String getQualifiedName() {
    return DBUtil.addDoubleQuote(_dbObject.getSchemaName()) + "." + DBUtil.addDoubleQuote(_dbObject.getObjectName()); //$NON-NLS-1$
  }

  /**
   * The whole number in the text, or null.
   */
  protected static Integer toInt(String text) {
    try {
      return Integer.valueOf(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
