package oracle.dbtools.raptor.oviewer.base;

import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.db.Database;

/**
 * The document of an object viewer: it stands for the database object of its base (navigator)
 * node. An unpinned viewer node is rebound to the next object opened (RELATION_NODE_CHANGED); a
 * change of the base node reaches its viewers as RELATION_NODE_MODIFIED.
 */
public class ViewerNode extends Node {
	public static final int RELATION_NODE_CHANGED_MESSAGE_ID = UpdateMessage.newMessageID("ViewerNode.RELATION_NODE_CHANGED"); //$NON-NLS-1$
	public static final int RELATION_NODE_MODIFIED_MESSAGE_ID = UpdateMessage.newMessageID("ViewerNode.RELATION_NODE_MODIFIED"); //$NON-NLS-1$

	private Node _baseNode;
	private DBObject _dbObject;
	private boolean _pinned;

	private final Observer _baseObserver = new Observer() {
		public void update(Object observed, UpdateMessage change) {
			if (change.getMessageID() == UpdateMessage.OBJECT_MODIFIED) {
				notifyObservers(ViewerNode.this, new UpdateMessage(RELATION_NODE_MODIFIED_MESSAGE_ID, ViewerNode.this));
			}
		}
	};

	/**
	 * Binds the viewer to the object of the base node and tells its observers.
	 */
	public void setBaseNode(Node baseNode) {
		if (_baseNode != null) {
			_baseNode.detach(_baseObserver);
		}
		_baseNode = baseNode;
		_dbObject = new DBObject(baseNode);
		_dbObject.getObjectId(); // the object's properties, read while it exists
		baseNode.attach(_baseObserver);
		notifyObservers(this, new UpdateMessage(RELATION_NODE_CHANGED_MESSAGE_ID, this));
	}

	public Node getBaseNode() {
		return _baseNode;
	}

	public DBObject getDBObject() {
		return _dbObject;
	}

	public Database getDatabase() {
		return _dbObject != null ? _dbObject.getDatabase() : null;
	}

	public boolean getPinned() {
		return _pinned;
	}

	public void setPinned(boolean pinned) {
		_pinned = pinned;
	}

	/** The URL of the object shown. */
	@Override
	public URL getURL() {
		return _baseNode != null ? _baseNode.getURL() : super.getURL();
	}

	@Override
	public String getShortLabel() {
		return _dbObject != null ? _dbObject.getObjectName() : super.getShortLabel();
	}

	@Override
	public String getLongLabel() {
		return _dbObject != null ? _dbObject.getSchemaName() + "." + _dbObject.getObjectName() : super.getLongLabel(); //$NON-NLS-1$
	}

	@Override
	public Icon getIcon() {
		return DBURLFormatHelper.getIcon(getURL());
	}

	/** Drops what was read of the object, so its viewers read it again. */
	@Override
	protected void revertImpl() throws IOException {
		if (_baseNode != null) {
			_dbObject = new DBObject(_baseNode);
			_dbObject.getObjectId();
		}
	}
}
