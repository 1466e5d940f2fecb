package oracle.dbtools.raptor.timesten.dialogs.table;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.timesten.dialogs.TTPanel;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Adds a column to the table: its name, type and (for the types that take one) size.
 */
public class AlterTablePanel extends TTPanel {
  private static final String[] TYPES = { "VARCHAR2", "CHAR", "NUMBER", "DATE", "TIMESTAMP", "BINARY_FLOAT", "BINARY_DOUBLE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

  private final JTextField _name;
  private final JComboBox _type;
  private final JTextField _size;

  public AlterTablePanel(DBObject dbObject, String arg) {
    super(dbObject);
    _name = addRow("AlterTablePanel.name", new JTextField(20)); //$NON-NLS-1$
    _type = addRow("AlterTablePanel.type", new JComboBox(TYPES)); //$NON-NLS-1$
    _size = addRow("AlterTablePanel.size", new JTextField(6)); //$NON-NLS-1$
  }

  @Override
  public String getSql() {
    String name = _name.getText().trim();
    String type = (String) _type.getSelectedItem();
    Integer size = toInt(_size.getText());
    boolean needsSize = type.endsWith("CHAR") || type.equals("VARCHAR2"); //$NON-NLS-1$ //$NON-NLS-2$
    if (name.length() == 0 || (needsSize && size == null)) {
      return null;
    }
    // an unquoted name is upper case in SQL
    String column = DBUtil.addDoubleQuote(name.matches("[A-Za-z][\\w$#]*") ? name.toUpperCase() : name); //$NON-NLS-1$
    boolean sized = size != null && (needsSize || type.equals("NUMBER")); //$NON-NLS-1$
    return "ALTER TABLE " + getQualifiedName() + " ADD (" + column + " " + type + (sized ? "(" + size + ")" : "") + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  }
}
