/*
 * Base for editors that draw their own content into one ResultsPanel. Subclasses fill the panel in
 * updateContent, and createUI clears and redraws it only when no schema object has been shown yet
 * or the current one is no longer equal to it.
 */
package oracle.dbtools.raptor.editors.generic;

import java.awt.Component;

import oracle.dbtools.raptor.ResultsPanel;
import oracle.dbtools.raptor.editors.AbstractDBEditor;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.db.SchemaObject;

public abstract class ManualTableEditor extends AbstractDBEditor {
	private ResultsPanel _panel;

	protected abstract void updateContent();

	private SchemaObject _schemaObject;

	private void init() {
		loadDBData();
		if (_panel == null) {
			_panel = new ResultsPanel();
		}
	}

	public void open() {
	}

	@Override
	public Component getGUI() {
		init();
		createUI();
		return _panel;
	}

	public void createUI() {
		if(_schemaObject == null || !(getSchemaObject().equals(_schemaObject))){
		  _panel.removeAll();		
		  // The panel stays hidden while it is cleared and refilled, then is shown and resized to
		  // its new preferred size.
		  _panel.setVisible(false);
		  updateContent();
		  _panel.setVisible(true);
		  _panel.setSize(_panel.getPreferredSize());
		  _schemaObject=getSchemaObject();
		}
	}

	@Override
	public void update(Object obj, UpdateMessage msg) {
		createUI();
	}
}
