/*
 * Table cell editor that edits a row's type name in a combo box filled from the
 * CGCTableColsTableModel for that row.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

class TTTypeEditor extends DefaultCellEditor
{
    CGCTableColsTableModel _tm;
    MenuRenderer _menuRenderer;
    /**
     * Built on the first edit and reused for every later row, so the renderer and focus listener
     * are attached only once.
     */
    JComboBox _cb = null;

    public TTTypeEditor(CGCTableColsTableModel tm)
    {
        super(new JComboBox(new String[]{""}));
        _tm = tm;
        _menuRenderer = new MenuRenderer(tm);
    }

    @Override
    public Component getTableCellEditorComponent( JTable t, Object v, boolean isSelected, int r, int c ) {
        if (_cb == null) {
            _cb = (JComboBox)super.getTableCellEditorComponent( t, v, false, r, c );
            _cb.setRenderer( _menuRenderer );
            _cb.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusGained(FocusEvent e)
                {
                    // Opens the choice list as soon as the combo gains focus.
                    _cb.setPopupVisible(true);
                }
            });
        }
        _menuRenderer.setDefault(_tm.getTTTypeNameDefault(r));
        // Each call replaces the model with this row's choices and selects its current name, so
        // one combo serves rows with different type lists.
        _cb.setModel(new DefaultComboBoxModel(_tm.getTTTypeNames(r)) {
        });
        _cb.setSelectedItem(_tm.getTTTypeName(r));
        return _cb;
    }
}
