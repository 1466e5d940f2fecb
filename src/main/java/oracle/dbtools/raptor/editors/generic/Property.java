/*
 * Shows a name/value list for the object: its object id first, then each entry of the schema
 * object's properties map. getGUI creates the panel once and calls createUI, which, like update,
 * redraws only when the schema object differs from the one last drawn.
 */
package oracle.dbtools.raptor.editors.generic;

import java.awt.Component;
import java.util.Map;

import oracle.dbtools.raptor.controls.PropertyPanel;
import oracle.dbtools.raptor.editors.AbstractDBEditor;
import oracle.dbtools.raptor.utils.Translate;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.db.SchemaObject;

public class Property extends AbstractDBEditor {
	private PropertyPanel _propertyPanel;
	private SchemaObject  _schemaObject;
	private void init() {
		loadDBData();
		if (_propertyPanel == null) {
			_propertyPanel = new PropertyPanel();
		}
	}

	protected void addGernalInfo(){
		_propertyPanel.addItem(Translate.translate("Object_ID"), getDbObject()
				.getObjectId());
	}
	
	protected void updateContent() {
		addGernalInfo();
		// A null map leaves only the Object_ID row. Otherwise entries follow the map's key
		// iteration order.
		Map<String, Object> properties = getSchemaObject().getProperties();
		if (properties != null) {
			Object obj = null;
			for (String k : properties.keySet()) {
				obj = properties.get(k);
				_propertyPanel.addItem(k, obj);
			}
		}
		
	}

	public void open() {
	}

	@Override
	public Component getGUI() {
		init();
		createUI();
		return _propertyPanel;
	}

	public void createUI() {
		if(_schemaObject == null || !(getSchemaObject().equals(_schemaObject))){
		  // The panel is cleared first because updateContent only adds items.
		  _propertyPanel.removeAll();		
		  _propertyPanel.setVisible(false);
		  updateContent();
		  _propertyPanel.setVisible(true);
		  _propertyPanel.setSize(_propertyPanel.getPreferredSize());
		  // Remembered so that later update calls with an equal schema object skip the redraw.
		  _schemaObject=getSchemaObject();
		}
	}

	@Override
	public void update(Object obj, UpdateMessage msg) {
		createUI();
	}
}
