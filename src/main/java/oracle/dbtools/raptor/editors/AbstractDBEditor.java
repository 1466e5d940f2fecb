package oracle.dbtools.raptor.editors;

import java.sql.Connection;

import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.model.Node;
import oracle.javatools.db.SchemaObject;

/**
 * An editor (a tab of the object viewer) of the database object of its context's node. loadDBData
 * takes the object from the node; it stays the same object while the node's URL does. The editor
 * observes its node from then on (update runs when the viewer is bound to another object).
 */
public abstract class AbstractDBEditor extends Editor {
	private DBObject _dbObject;
	private Toolbar _toolbar;
	private Node _observed;

	/**
	 * Takes the object from the context's node when there is one.
	 */
	protected void loadDBData() {
		Node node = getContext() == null ? null : getContext().getNode();
		if (node != null && _observed == null) {
			_observed = node;
			node.attach(this);
		}
		if (node != null && node.getURL() != null && (_dbObject == null || !node.getURL().equals(_dbObject.getURL()))) {
			_dbObject = new DBObject(node);
		}
	}

	@Override
	public void close() {
		if (_observed != null) {
			_observed.detach(this);
		}
		super.close();
	}

	public DBObject getDbObject() {
		return _dbObject;
	}

	public Connection getConnection() {
		return _dbObject.getConnection();
	}

	public String getObjectId() {
		return _dbObject.getObjectId();
	}

	public String getSchemaName() {
		return _dbObject.getSchemaName();
	}

	public String getObjectName() {
		return _dbObject.getObjectName();
	}

	public SchemaObject getSchemaObject() {
		return _dbObject.getSchemaObject();
	}

	public Toolbar getToolbar() {
		if (_toolbar == null) {
			_toolbar = new Toolbar();
		}
		return _toolbar;
	}

	/**
	 * The editor's toolbar, shown above it.
	 */
	@Override
	public Toolbar getFixedTopMargin() {
		return getToolbar();
	}
}
