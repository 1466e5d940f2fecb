/*
 * A list renderer for type choices whose only state is the default type string. Each cell is drawn
 * by the superclass, then its font is set to bold or plain.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the choices of a column's TimesTen type, the default one in bold.
 */
class MenuRenderer extends DefaultListCellRenderer {
    private String _default;

    MenuRenderer(CGCTableColsTableModel tm) {
    }

    void setDefault(String defaultType) {
        _default = defaultType;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // A null value never matches. With no default set, every choice is plain.
        c.setFont(c.getFont().deriveFont(value != null && value.equals(_default) ? Font.BOLD : Font.PLAIN));
        return c;
    }
}
