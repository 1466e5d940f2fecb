/*
 * Lists the column-level and table-level privileges granted on the object by its schema, in one
 * grid, and hosts a grant editor whose changes trigger a requery. init builds the grid once and
 * the editor once, and updateContent rebuilds the table model from the current bind list. update
 * reloads the object data and rebuilds the bind list before it requeries.
 */
package oracle.dbtools.raptor.editors.generic;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import oracle.dbtools.raptor.ResultsPanel;
import oracle.dbtools.raptor.dialogs.grants.GenericGrantEditor;
import oracle.dbtools.raptor.dialogs.grants.PrivListener;
import oracle.dbtools.raptor.editors.AbstractDBEditor;
import oracle.dbtools.raptor.models.ResultSetTableModel;
import oracle.ide.model.UpdateMessage;

public class Grants extends AbstractDBEditor {
	private JPanel _jpanel;
	private ResultsPanel _panel;
	private ResultSetTableModel _model;
	private GenericGrantEditor _grantEditor;
	/**
	 * Holds four bind values that match the query placeholders in order: schema and name for
	 * all_col_privs, then schema and name again for all_tab_privs.
	 */
	private List<String> _binds;

	public final static String GRANTS = "Select PRIVILEGE, GRANTEE, GRANTABLE, GRANTOR, COLUMN_NAME object_name\n"
			+ "from sys.all_col_privs\n"
			+ "where GRANTOR = ?\n"
			+ " and TABLE_NAME =  ? \n"
			+ "union all\n"
			+ "Select PRIVILEGE, GRANTEE, GRANTABLE, GRANTOR, table_NAME object_name\n"
			+ "from sys.all_tab_privs\n"
			+ "where GRANTOR = ?\n"
			+ " and TABLE_NAME = ?";

	private void init() {
		getToolbar();

		loadDBData();
		if (_jpanel == null) {
			_jpanel = new JPanel();
			GridLayout layout = new GridLayout(1, 1);
			_jpanel.setLayout(layout);
			_panel = new ResultsPanel();
			_binds = new ArrayList<String>();
			_binds.add(getSchemaName());
			_binds.add(getObjectName());
			_binds.add(getSchemaName());
			_binds.add(getObjectName());
			_model = new ResultSetTableModel(getConnection(), null, GRANTS,
					_binds);
			_panel.setTableModel(_model);
			_jpanel.add(_panel);
		}
		if (_grantEditor == null) {
			_grantEditor = new GenericGrantEditor(this, getFixedTopMargin(),
					getDbObject());
			// Any privilege change made through the editor requeries the grid with the current
			// bind list.
			_grantEditor.addPrivListener(new PrivListener() {

				@Override
				public void privledgesChanges() {
					updateContent();
				}
			});
		}
	}

	protected void updateContent() {
		_model = new ResultSetTableModel(getConnection(), null, GRANTS, _binds);
		_panel.setTableModel(_model);
	}

	public void open() {
	}

	@Override
	public Component getGUI() {
		init();
		return _jpanel;
	}

	@Override
	public void update(Object obj, UpdateMessage msg) {
		loadDBData();
		// The list is rebuilt because the schema or name may have changed. Arrays.asList gives a
		// fixed-size list, which is enough here because the list is only read.
		_binds = java.util.Arrays.asList(getSchemaName(), getObjectName(), getSchemaName(), getObjectName());
		updateContent();
	}
}
