package oracle.ide.controls;

import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JTable;

/**
 * Type-ahead for lists and tables: letters typed in quick succession select the next row whose
 * text starts with them.
 */
public class KeyNavigationManager
{
  /** The rows of the navigated component and its selection. */
  public interface KeyComponentAdapter
  {
    int getRowCount();

    String getRowText(int row);

    int getSelectedRow();

    void selectRow(int row);
  }

  public static class ListKeyAdapter implements KeyComponentAdapter
  {
    private final JList _list;

    public ListKeyAdapter(JList list)
    {
      _list = list;
    }

    public int getRowCount()
    {
      return _list.getModel().getSize();
    }

    public String getRowText(int row)
    {
      return String.valueOf(_list.getModel().getElementAt(row));
    }

    public int getSelectedRow()
    {
      return _list.getSelectedIndex();
    }

    public void selectRow(int row)
    {
      _list.setSelectedIndex(row);
      _list.ensureIndexIsVisible(row);
    }
  }

  public static class TableKeyAdapter implements KeyComponentAdapter
  {
    private final JTable _table;

    public TableKeyAdapter(JTable table)
    {
      _table = table;
    }

    public int getRowCount()
    {
      return _table.getRowCount();
    }

    public String getRowText(int row)
    {
      return String.valueOf(_table.getValueAt(row, 0));
    }

    public int getSelectedRow()
    {
      return _table.getSelectedRow();
    }

    public void selectRow(int row)
    {
      _table.getSelectionModel().setSelectionInterval(row, row);
      _table.scrollRectToVisible(_table.getCellRect(row, 0, true));
    }
  }

  private static final long TYPE_AHEAD_MILLIS = 1000;

  private KeyComponentAdapter _adapter;
  private final StringBuilder _prefix = new StringBuilder();
  private long _lastTyped;

  public KeyNavigationManager()
  {
  }

  public KeyNavigationManager(KeyComponentAdapter adapter)
  {
    _adapter = adapter;
  }

  public void setKeyComponentAdapter(KeyComponentAdapter adapter)
  {
    _adapter = adapter;
  }

  /** Takes a typed letter or digit before the component sees it. */
  public void preProcessKeyEvent(KeyEvent e)
  {
    if (_adapter == null || e.getID() != KeyEvent.KEY_TYPED || e.isControlDown() || e.isAltDown()
        || !Character.isLetterOrDigit(e.getKeyChar()))
      return;
    long now = e.getWhen();
    if (now - _lastTyped > TYPE_AHEAD_MILLIS)
      _prefix.setLength(0);
    _lastTyped = now;
    _prefix.append(Character.toLowerCase(e.getKeyChar()));
    int count = _adapter.getRowCount();
    int start = Math.max(_adapter.getSelectedRow(), 0);
    // A longer prefix may still match the selected row; a one-letter prefix moves on to the next.
    int first = _prefix.length() > 1 ? start : start + 1;
    for (int i = 0; i < count; i++)
    {
      int row = (first + i) % count;
      if (_adapter.getRowText(row).toLowerCase().startsWith(_prefix.toString()))
      {
        _adapter.selectRow(row);
        break;
      }
    }
    e.consume();
  }

  /** Any other key ends the typed prefix. */
  public void postProcessKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED && !Character.isLetterOrDigit(e.getKeyChar()))
      _prefix.setLength(0);
  }
}
