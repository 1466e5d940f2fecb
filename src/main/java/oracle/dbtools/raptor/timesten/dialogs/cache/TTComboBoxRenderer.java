package oracle.dbtools.raptor.timesten.dialogs.cache;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.plaf.metal.MetalComboBoxIcon;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Renders a cell of a table; with arrows, an editable cell shows a combo box's arrow, since its
 * editor is one.
 */
class TTComboBoxRenderer extends DefaultTableCellRenderer {
    private static final Icon ARROW = new MetalComboBoxIcon();

    protected final TableModel _tm;
    private final boolean _arrows;

    TTComboBoxRenderer(JTable table, boolean arrows) {
        _tm = table.getModel();
        _arrows = arrows;
        setHorizontalTextPosition(LEADING);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setIcon(_arrows && _tm.isCellEditable(row, table.convertColumnIndexToModel(column)) ? ARROW : null);
        return this;
    }
}
