/*
 * Read-only popup that shows a collection value as a table. setValue accepts either a list of rows
 * whose first row holds the column names, or an Oracle ARRAY, which it turns into such a list with
 * a single VARRAY column and one row per element; it then places a new JTable over the shared
 * model into the panel. The model reads rows directly, skipping the header row and rendering each
 * cell through DataTypesUtil.stringValue with the connection given to setConnection, so the
 * connection should be set before the value.
 */
package oracle.dbtools.raptor.controls.celleditor;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import oracle.dbtools.raptor.utils.DataTypesUtil;
import oracle.sql.ARRAY;
import oracle.sql.Datum;

public class NestedTableEditPanel extends JPanel implements PopupCellEditor
	{
	// first row holds the column headers, the rest hold the data
	List<List<?>>	rows = null;
	Connection conn=null;
	/**
	 * The listener methods are empty, so the table is never told of changes; setValue instead
	 * builds a fresh JTable each time rows are replaced.
	 */
	TableModel tm = new TableModel() {

		@Override
		public int getRowCount()
			{
			if(NestedTableEditPanel.this.rows==null)
				return 0;
			
			// Minus one for the header row; a list holding only headers shows no rows.
			return  NestedTableEditPanel.this.rows.size()-1;
			}

		@Override
		public int getColumnCount()
			{
			if(NestedTableEditPanel.this.rows==null)
				return 0;
			
			// The column count comes from the header row alone.
			return NestedTableEditPanel.this.rows.get(0).size();
			}

		@Override
		public String getColumnName(int columnIndex)
			{
			return NestedTableEditPanel.this.rows.get(0).get(columnIndex).toString();
			}

		@Override
		public Class<?> getColumnClass(int columnIndex)
			{
			return String.class;
			}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
			{
			return false;
			}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex)
			{
			// rowIndex+1 skips the header: table row 0 reads rows.get(1).
			return DataTypesUtil.stringValue(NestedTableEditPanel.this.rows.get(rowIndex+1).get(columnIndex),NestedTableEditPanel.this.conn);
			}

		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
			{
			}

		@Override
		public void addTableModelListener(TableModelListener l)
			{
			}

		@Override
		public void removeTableModelListener(TableModelListener l)
			{
			
			}
	};
	private JTable	table	= null;


	@Override
	public void dismissPopupEditor()
		{
		}

	@Override
	public JComponent getComponent()
		{
        return this;
		}

	@Override
	public JComponent getDefaultComponent()
		{
        return getComponent();
		}

	@Override
	public String getHelpTopicId()
		{

        return "f1_extendeddataedit_html";
		}

	@Override
	public Object getValue()
		{
		return null;
		}

	@Override
	public boolean isEditable()
		{
		return false;
		}

	@Override
	public boolean isNULL()
		{
		return false;
		}

	@Override
	public void setConnection(Connection conn)
		{
		this.conn=conn;
		}

	@Override
	public void setEditable(boolean canChange)
		{
		}

	@Override
	public void setValue(Object value)
		{
		if(value instanceof List<?>)
			{
			// Expected to be a list of lists with the header row first; the element types are not
			// checked.
			rows = (List<List<?>>)value;
			}
		else if (value instanceof ARRAY){
			rows =new java.util.LinkedList<List<?>>();
			java.util.LinkedList<String> header = new java.util.LinkedList<String>();
			header.add("VARRAY");
			rows.add(header);

			Datum[] elements = new Datum[0];
			try
				{
				// If the elements cannot be read, the empty array stays, leaving only the header
				// row and a table with no rows.
				elements = ((ARRAY)value).getOracleArray();
				}
			catch (SQLException e1)
				{
				// eat it
				}
	        for (Datum datum : elements)
				{
	        	java.util.LinkedList<Object> linkedList = new java.util.LinkedList<Object>();
				// Elements are converted to strings here with the connection current at this
				// point; getValueAt converts them again when they are displayed.
				linkedList.add(DataTypesUtil.stringValue(datum,this.conn));
				rows.add(linkedList);
				}
		}
		// Other value types leave rows as they were but still rebuild the table.
		table = new JTable(tm);
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// Drops the previous table before adding the new one.
		this.removeAll();
		this.add(scrollPane,BorderLayout.CENTER);
		}

	@Override
	public String validateValue()
		{
		return null;
		}

	}
