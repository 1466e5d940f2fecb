/*
 * Lays out a toolbar across the top and a scrolling table filling the rest; callers fill the
 * toolbar and change the rows through the getters.
 */
package oracle.dbtools.raptor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import oracle.ide.controls.Toolbar;

/**
 * A toolbar above a table of rows.
 */
public class ResultsPanel extends JPanel {
	private final Toolbar _toolbar = new Toolbar();
	private final JTable _table = new JTable();

	public ResultsPanel() {
		super(new BorderLayout());
		add(_toolbar, BorderLayout.NORTH);
		add(new JScrollPane(_table), BorderLayout.CENTER);
	}

	public Toolbar getToolbar() {
		return _toolbar;
	}

	public JTable getTable() {
		return _table;
	}

	public void setTableModel(TableModel model) {
		// Replacing the model keeps the same JTable, so references taken from getTable stay valid.
		_table.setModel(model);
	}
}
