/*
 * Reads the table's columns once, at construction, and works out for each column the type names it
 * may be cached as. Four lists, kept the same length and indexed by row, hold the column name, the
 * Oracle type, the candidate types and the current choice. The first candidate is both the Oracle
 * type shown and the initial choice. Only the third column can be edited, and only on rows with
 * more than one candidate; editing changes the choice alone.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.timesten.TimesTenUtil;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * The columns of an Oracle table to be cached, with the TimesTen type each is cached as: column
 * name, Oracle type, and the TimesTen type, chosen among those the Oracle type maps to (the first
 * is the default).
 */
class CGCTableColsTableModel extends AbstractTableModel {
    /**
     * queryTable binds :OWNER and :NAME. The constructor reads the five selected values by
     * position, so their order must match the parameters of add.
     */
    private static final String COLUMNS = "SELECT COLUMN_NAME, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE FROM ALL_TAB_COLUMNS " //$NON-NLS-1$
            + "WHERE OWNER = :OWNER AND TABLE_NAME = :NAME ORDER BY COLUMN_ID"; //$NON-NLS-1$

    private final List<String> _names = new ArrayList<String>();
    private final List<String> _oracleTypes = new ArrayList<String>();
    private final List<String[]> _ttTypes = new ArrayList<String[]>();
    private final List<String> _chosen = new ArrayList<String>();

    CGCTableColsTableModel(DBObject table) {
        for (String[] r : TimesTenUtil.queryTable(table, COLUMNS)) {
            add(r[0], r[1], r[2], r[3], r[4]);
        }
    }

    private void add(String name, String type, String length, String precision, String scale) {
        List<String> types = new ArrayList<String>();
        if (type.equals("NUMBER")) { //$NON-NLS-1$
            // NUMBER with precision 5 and scale 0 gives NUMBER(5), TT_INTEGER and TT_BIGINT, with
            // no TT_SMALLINT since 5 > 4. Precision 10 and scale 2 gives only NUMBER(10,2). A null
            // precision gives plain NUMBER with no TT_ candidates.
            int p = precision == null ? 0 : Integer.parseInt(precision);
            // A null scale counts as zero, so precision 3 with a null scale is written NUMBER(3).
            boolean whole = precision != null && (scale == null || scale.equals("0")); //$NON-NLS-1$
            types.add(precision == null ? type : type + "(" + precision + (whole ? "" : "," + scale) + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            if (whole && p <= 4) {
                types.add("TT_SMALLINT"); //$NON-NLS-1$
            }
            if (whole && p <= 9) {
                types.add("TT_INTEGER"); //$NON-NLS-1$
            }
            if (whole && p <= 18) {
                types.add("TT_BIGINT"); //$NON-NLS-1$
            }
        } else if (type.equals("DATE") || type.startsWith("TIMESTAMP")) { //$NON-NLS-1$ //$NON-NLS-2$
            types.add(type);
            types.add("TT_TIMESTAMP"); //$NON-NLS-1$
        } else if (type.endsWith("CHAR") || type.endsWith("CHAR2") || type.equals("RAW")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            types.add(type + "(" + length + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            types.add(type);
        }
        _names.add(name);
        // The Oracle type column shows the first candidate, the type as written with its size.
        _oracleTypes.add(types.get(0));
        _ttTypes.add(types.toArray(new String[types.size()]));
        _chosen.add(types.get(0));
    }

    public String[] getTTTypeNames(int row) {
        return _ttTypes.get(row);
    }

    public String getTTTypeNameDefault(int row) {
        return _ttTypes.get(row)[0];
    }

    public String getTTTypeName(int row) {
        return _chosen.get(row);
    }

    public int getRowCount() {
        return _names.size();
    }

    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        // Headers come from message keys ending in the column index, 0 to 2.
        return Messages.getString("CGCTableColsTableModel." + column); //$NON-NLS-1$
    }

    public Object getValueAt(int row, int column) {
        // Column 0 gives the name, column 1 the Oracle type, and any other column the current
        // choice.
        return column == 0 ? _names.get(row) : column == 1 ? _oracleTypes.get(row) : _chosen.get(row);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 2 && _ttTypes.get(row).length > 1;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        _chosen.set(row, (String) value);
        // The update event makes the view redraw the edited cell.
        fireTableCellUpdated(row, column);
    }
}
