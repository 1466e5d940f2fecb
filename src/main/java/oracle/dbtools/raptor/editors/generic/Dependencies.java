/*
 * Shows two result grids for one database object: the objects it depends on (DEPENDANTS, which
 * walks public_dependency from the object through everything it references) and the objects that
 * depend on it (REF, which walks the other way). getGUI calls init, which builds the panel once
 * and binds the object id as the only parameter of both queries. update reloads the object data,
 * then updateContent rebuilds both models, but only when the schema object has changed.
 */
package oracle.dbtools.raptor.editors.generic;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.dbtools.raptor.ResultsPanel;
import oracle.dbtools.raptor.editors.AbstractDBEditor;
import oracle.dbtools.raptor.models.ResultSetTableModel;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.model.UpdateMessage;

public class Dependencies extends AbstractDBEditor {
	JPanel _jpanel;
	ResultsPanel _panel;
	ResultSetTableModel _model;
	ResultsPanel _panel2;
	ResultSetTableModel _model2;

	/**
	 * The object whose schema object backed the last rebuild. It is null until the first update,
	 * so the first update always requeries.
	 */
	private DBObject _lastDBObject;

	/*
	 * (All Objects referenced by this object - this object referencing other
	 * objects)
	 */
	public final static String DEPENDANTS = "SELECT B.OBJECT_ID,\n" + "       b.owner, \n"
			+ "       b.object_type, \n" + "       b.object_name, \n" + "       b.status, \n"
			+ "       replace(b.object_type,' ','_') type_link \n"
			+ "  FROM sys.all_objects a,\n" + "       sys.all_objects b,\n"
			+ "       (SELECT object_id, referenced_object_id\n" + "        FROM public_dependency\n"
			+ "        START WITH object_id = ?\n"
			+ "        CONNECT BY PRIOR referenced_object_id = object_id) c\n"
			+ " WHERE a.object_id = c.object_id\n"
			+ "   AND b.object_id = c.referenced_object_id\n"
			+ "   AND a.owner NOT IN ('SYS', 'SYSTEM')\n"
			+ "   AND b.owner NOT IN ('SYS', 'SYSTEM')\n"
			+ "   AND a.object_name <> 'DUAL'\n" + "   AND b.object_name <> 'DUAL'";
	
	/*
     * (All Objects referencing this object)
     */
	
    public static final String REF = 
    		"SELECT owner, object_type, object_name, object_id, status , decode(replace(object_type,' ','_'),'PACKAGE_BODY','PACKAGE',replace(object_type,' ','_')) type_link   FROM sys.all_objects   WHERE object_id IN (  SELECT object_id              FROM public_dependency  CONNECT BY PRIOR object_id = referenced_object_id  START WITH referenced_object_id = ? )";

	private void init() {
		loadDBData();
		if (_jpanel == null) {
			_jpanel = new JPanel();
			// Two rows and one column: the References grid sits above the Referenced By grid, in
			// the order they are added below.
			GridLayout layout = new GridLayout(2, 1);
			_jpanel.setLayout(layout);

			_panel = new ResultsPanel();
            _panel.getToolbar().add(new JLabel("References"));
            // One list serves both queries because each has exactly one placeholder, the starting
            // object id.
            List bindvars = Collections.singletonList(getObjectId());
			_model = new ResultSetTableModel(getConnection(), null, DEPENDANTS,bindvars);
			_panel.setTableModel(_model);
			_panel2 = new ResultsPanel();
			_panel2.getToolbar().add(
					new JLabel("Referenced By"));
			_model2 = new ResultSetTableModel(getConnection(), null, REF,bindvars);
			_panel2.setTableModel(_model2);

			_jpanel.add(_panel);
			_jpanel.add(_panel2);
		}
	}

	protected void updateContent() {
		// Schema objects are compared by reference, so a different instance describing the same
		// object also causes a requery.
		if (_lastDBObject == null
				|| (getDbObject().getSchemaObject() != _lastDBObject
						.getSchemaObject())) {
		    List bindvars = Collections.singletonList(getDbObject().getObjectId());
			_model = new ResultSetTableModel(getConnection(), null, DEPENDANTS,bindvars);
			_panel.setTableModel(_model);
			_model2 = new ResultSetTableModel(getConnection(), null, REF,bindvars);
			_panel2.setTableModel(_model2);
			// Recorded only after both models are replaced, so if building them throws, the next
			// update tries again.
			_lastDBObject = getDbObject();
		}
	}

	public void open() {
	}

	@Override
	public Component getGUI() {
		init();
		return _jpanel;
	}

	@Override
	public void update(Object o, UpdateMessage message) {
		// The cached object data is refreshed first, so updateContent compares against and binds
		// the current object.
		loadDBData();
		updateContent();
	}
}
