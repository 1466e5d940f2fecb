/*
 * Cell renderer that draws a type name through TTComboBoxRenderer and shows it in italics when a
 * name other than the row's default has been picked.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

class TTTypeRenderer extends TTComboBoxRenderer
{

    public TTTypeRenderer(JTable table)
    {
        super(table, true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column)
    {
        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        CGCTableColsTableModel tm = (CGCTableColsTableModel) _tm;
        // modified if there are choices and value is not default
        boolean modified = (tm.getTTTypeNames(row).length > 1 && !value
                .equals(tm.getTTTypeNameDefault(row)));

        Font f = c.getFont();
        c.setFont(modified ? f.deriveFont(Font.ITALIC) : f
                .deriveFont(Font.PLAIN));

        return c;
    }
}
