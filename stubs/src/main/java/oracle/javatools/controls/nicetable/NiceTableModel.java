// Stand-in for the table library interface of the same name: a table model that tells how to sort
// each column (null: by the values' natural order).
package oracle.javatools.controls.nicetable;

import java.util.Comparator;

import javax.swing.table.TableModel;

public interface NiceTableModel extends TableModel
{
  Comparator getColumnSortComparator(int column);
}
