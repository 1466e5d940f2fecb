/*
 * Base for editors that show one table, whose subclass builds rows in updateContent with HTML-like
 * calls: th adds a column name, td adds a cell to the pending row, and tr commits that row.
 * pushTableData then hands the buffered rows and names to the DefaultTableModel. createUI builds
 * the panel on first use and repeats this only when the schema object has changed. update does
 * nothing.
 */
package oracle.dbtools.raptor.editors.generic;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import oracle.dbtools.raptor.ResultsPanel;
import oracle.dbtools.raptor.editors.AbstractDBEditor;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.db.SchemaObject;

public abstract class TableBasedEditor extends AbstractDBEditor {
	JPanel _jpanel;
	ResultsPanel _panel;
	protected DefaultTableModel _model;
	protected SchemaObject _schemaObject;
	/**
	 * Buffered column names. They start with the Empty? header, which lines up with the empty?
	 * placeholder at the head of each row.
	 */
	private Vector<Object> _colNames=new Vector<Object>();
	private Vector<Object> _tableData=new Vector<Object>();
	private Vector<Object> _row;
	

	protected abstract void updateContent();
	private void init() {
		loadDBData();
		if (_jpanel == null) {			
			_jpanel = new JPanel();
			GridLayout layout = new GridLayout(1, 1);
			_jpanel.setLayout(layout);
			_panel = new ResultsPanel();
			_model = new DefaultTableModel();
			_panel.setTableModel(_model);
			_jpanel.add(_panel);
			_row = new Vector<Object>();
			// Each row opens with this placeholder cell to match the Empty? column. For example,
			// th("A"); td(1); tr() gives columns [Empty?, A] and row [empty?, 1].
			_row.add("empty?");
			_colNames.add("Empty?");
		}
	}

	public void open() {
	}

	@Override
	public void update(Object o, UpdateMessage message) {
	}

	public JPanel getPanel() {
		return _jpanel;
	}
	
	public void th(Object o){
		_colNames.add(o);
	}
	
	public void td(Object o){
		_row.add(o);
	}
	
	public void tr(){
		_tableData.add(_row);
		_row=new Vector<Object>();
		_row.add("empty?");
	}

	public void addColumn(String s){
		_model.addColumn(s);
	}
	
	public void addRow(Object[] o){
		_model.addRow(o);
	}
	
	public void pushTableData(){
		// After init, _row always holds at least the placeholder, so the pending row is committed
		// here only when it holds cells beyond it.
		if(_row.size()>1){
			tr();
		}
		_model.setDataVector(_tableData, _colNames);
	}
	
	public void createUI() {
		init();
		if(_schemaObject == null || !(getSchemaObject().equals(_schemaObject))){
			_panel.getTable().removeAll();
		  _panel.setVisible(false);
		  // Rows and columns are set to zero so the old grid is gone before updateContent and
		  // pushTableData fill the model again.
		  _model.setNumRows(0);
		  _model.setColumnCount(0);
		  updateContent();
		  pushTableData();
		  _panel.setVisible(true);
		  _schemaObject=getSchemaObject();
		}
	}
}
