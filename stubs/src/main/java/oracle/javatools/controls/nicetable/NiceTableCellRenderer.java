// Stand-in for the table library class of the same name: the default cell renderer of NiceTables.
package oracle.javatools.controls.nicetable;

import javax.swing.table.DefaultTableCellRenderer;

public class NiceTableCellRenderer extends DefaultTableCellRenderer
{
}
