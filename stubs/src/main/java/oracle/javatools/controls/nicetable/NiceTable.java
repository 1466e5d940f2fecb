// Stand-in for the table library class of the same name: a JTable that sorts its rows by a column
// (with the column comparators of a NiceTableModel), can hide model columns, and converts row
// indexes between view and model.
package oracle.javatools.controls.nicetable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class NiceTable extends JTable
{
  private TableRowSorter<TableModel> _sorter;
  private int _sortColumn = -1;
  private boolean _ascending = true;
  private JScrollPane _scrollPane;

  public NiceTable(TableModel model)
  {
    super(model);
  }

  public void setSorted(boolean sorted)
  {
    if (!sorted)
    {
      _sorter = null;
      setRowSorter(null);
      return;
    }
    // the sorted view's columns are made anew (column model listeners see them added)
    if (getAutoCreateColumnsFromModel())
      createDefaultColumnsFromModel();
    _sorter = new TableRowSorter<TableModel>(getModel());
    TableModel model = getModel();
    if (model instanceof NiceTableModel)
    {
      for (int c = 0; c < model.getColumnCount(); c++)
      {
        Comparator comparator = ((NiceTableModel) model).getColumnSortComparator(c);
        if (comparator != null)
          _sorter.setComparator(c, comparator);
      }
    }
    setRowSorter(_sorter);
    applySortKeys();
  }

  public void setSortColumn(int column, boolean ascending)
  {
    _sortColumn = column;
    _ascending = ascending;
    applySortKeys();
  }

  private void applySortKeys()
  {
    if (_sorter != null && _sortColumn >= 0)
    {
      List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
      keys.add(new RowSorter.SortKey(_sortColumn, _ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING));
      _sorter.setSortKeys(keys);
    }
  }

  public void reSort()
  {
    if (_sorter != null)
      _sorter.sort();
  }

  /** The row sorter keeps the selection on the same model rows when it sorts. */
  public void setSortRetainsSelection(boolean retain)
  {
    setUpdateSelectionOnSort(retain);
  }

  /** The full library offers a popup to choose the shown columns; this table shows all. */
  public void setColumnSelectorAvailable(boolean available)
  {
  }

  /** Takes the columns with these model indexes out of the view. */
  public void setHiddenColumns(int[] modelColumns)
  {
    for (int modelColumn : modelColumns)
    {
      for (int i = getColumnModel().getColumnCount() - 1; i >= 0; i--)
      {
        TableColumn column = getColumnModel().getColumn(i);
        if (column.getModelIndex() == modelColumn)
          getColumnModel().removeColumn(column);
      }
    }
  }

  public int convertRowToModelIndex(int viewRow)
  {
    return viewRow < 0 ? -1 : convertRowIndexToModel(viewRow);
  }

  public int convertRowToViewIndex(int modelRow)
  {
    return modelRow < 0 ? -1 : convertRowIndexToView(modelRow);
  }

  public int[] getSelectedRowsInModel()
  {
    int[] rows = getSelectedRows();
    for (int i = 0; i < rows.length; i++)
      rows[i] = convertRowIndexToModel(rows[i]);
    return rows;
  }

  /** A scroll pane showing this table (made once). */
  public JScrollPane getScrollPaneForTable()
  {
    if (_scrollPane == null)
      _scrollPane = new JScrollPane(this);
    return _scrollPane;
  }

  public void scrollToSelection()
  {
    int row = getSelectedRow();
    if (row >= 0)
      scrollRectToVisible(getCellRect(row, 0, true));
  }
}
