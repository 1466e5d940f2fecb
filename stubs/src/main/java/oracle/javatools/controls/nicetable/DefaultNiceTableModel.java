// Stand-in for the table library class of the same name: a DefaultTableModel whose columns sort
// by their values' natural order.
package oracle.javatools.controls.nicetable;

import java.util.Comparator;

import javax.swing.table.DefaultTableModel;

public class DefaultNiceTableModel extends DefaultTableModel implements NiceTableModel
{
  public Comparator getColumnSortComparator(int column)
  {
    return null;
  }
}
