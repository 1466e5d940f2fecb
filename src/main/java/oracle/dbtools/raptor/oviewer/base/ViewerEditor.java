/*
 * Shows a database object held by a ViewerNode, building the panel on first use and refreshing it
 * as the node or the editor's visibility changes. Subclasses supply the UI, the refresh and the
 * cleanup. The base calls updateContent(false) when a visible editor binds to its node, and
 * updateContent(true) when the node reports a modification or a matching object is reloaded. A pin
 * toggle on the toolbar flips the node's pinned flag. A listener registered with
 * ObjectActionController reloads or closes the editor when actions elsewhere touch the same
 * object, and close() unregisters it along with the node listener.
 */
package oracle.dbtools.raptor.oviewer.base;

import java.awt.Component;
import java.io.IOException;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import oracle.dbtools.raptor.controls.sqldialog.IObjectActionListener;
import oracle.dbtools.raptor.controls.sqldialog.ObjectAction;
import oracle.dbtools.raptor.controls.sqldialog.ObjectActionController;
import oracle.dbtools.raptor.dialogs.actions.XMLBasedObjectAction;
import oracle.dbtools.raptor.editors.DBEditorController;
import oracle.dbtools.raptor.editors.IStatusMessageProvider;
import oracle.dbtools.raptor.images.RaptorImagesArb;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.Log;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.ToggleToolButton;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.UpdateMessage;
import oracle.ide.resource.IdeArb;
import oracle.ide.view.View;
import oracle.ide.view.ViewEvent;
import oracle.ide.view.ViewListener;
import oracle.javatools.db.Database;
import oracle.javatools.icons.OracleIcons;

/**
 * The editor is its own Controller, so the pin action's update and handleEvent calls arrive here.
 */
public abstract class ViewerEditor extends Editor implements Controller, IStatusMessageProvider {
	private JComponent _panel;
	protected Toolbar _toolbar;
	/**
	 * Set by editorShown and editorHidden; refreshes from node changes and modifications run only
	 * while it is true.
	 */
	private boolean _visible;
	/**
	 * False when a node change arrived while the editor was hidden, so the next show replays
	 * whenDbNodeChanged.
	 */
	private boolean _inSync;
	private boolean _pinEnabled = true;

	private IdeAction pinAction, _toolbarAction;
	/**
	 * Makes sure the menu button is added on the first show only.
	 */
	private boolean _initActions = false;
	/**
	 * Status bar text captured when the view is deactivated and handed back by getStatusMessage.
	 */
	private String _lastStatusbarMessage = "";
	private ToggleToolButton _pinToggle;

	/**
	 * One command ID shared by every instance, so update and handleEvent can recognise the pin
	 * command by comparing IDs.
	 */
	static final int PIN_EDITOR_CMD_ID = Ide.findOrCreateCmdID("VE_Pin_Editor");

	protected ViewerObjectActionListener dbObjectListener = new ViewerObjectActionListener();

	/**
	 * The node currently carrying _nodeListener, kept so the listener can be moved when the
	 * context switches nodes and removed on close.
	 */
	private ViewerNode _listenedNode;

	/**
	 * Runs the subclass cleanup when the listened node is about to close.
	 */
	private final NodeListener _nodeListener = new NodeListener() {

		@Override
		public void nodeWillClose(NodeEvent event) {
			cleanUp();
		}

	};

	/**
	 * Called once, from the first getGUI, to build the panel.
	 */
	protected abstract JComponent createViewerUI();

	/**
	 * force is true for modification and reload refreshes, and false for the routine refresh after
	 * binding to the node.
	 */
	protected abstract void updateContent(boolean force);

	protected abstract void cleanUp();

	public abstract Object getPrintable();

	public ViewerEditor() {
		// The pin action is bound to this editor through newLocalAction, and its checked state is
		// copied from the node in checkPin and getToolbar.
		pinAction = IdeAction.get(PIN_EDITOR_CMD_ID, null, IdeArb.getString(28), null, null,
				OracleIcons.getIcon("pin.png"), null, true).newLocalAction(this);
		pinAction.addController(this);
		// Clear StatusBar
		Log.status("");
		// Only deactivation does anything: it saves the status bar text at that moment for
		// getStatusMessage.
		addViewListener(new ViewListener() {
			@Override
			public void viewActivated(ViewEvent event) {
			}

			@Override
			public void viewClosed(ViewEvent event) {
			}

			@Override
			public void viewDeactivated(ViewEvent event) {
				_lastStatusbarMessage = Ide.getStatusBar().getText();
			}

		});
		ObjectActionController.addListener(dbObjectListener);
	}

	@Override
	public void open() {
		getGUI();
	}

	@Override
	public Component getGUI() {
		// The panel is built once, but the pin state is re-read on every call so the toggle
		// matches the node's pinned flag.
		if (_panel == null) {
			_panel = createViewerUI();
		}
		checkPin();
		return _panel;
	}

	public void checkPin() {
		// Requires the context node to be a ViewerNode; any other node type fails the cast.
		pinAction.setState(((ViewerNode) getContext().getNode()).getPinned());
	}

	public void addMenuButton() {
		if (_toolbarAction == null) {
			_toolbarAction = XMLBasedObjectAction.getInstance().getIdeAction().newLocalAction(this);
			// The button is added only when the XML-based action menu for this object has at least
			// one entry; otherwise the local action exists with no button.
			if (getContext().getNode() instanceof ViewerNode && XMLBasedObjectAction.getInstance()
					.getMenu(((ViewerNode) getContext().getNode()).getDBObject()).getComponentCount() > 0) {
				ToolButton button = ((Toolbar) getFixedTopMargin()).add(_toolbarAction);
				button.setText(oracle.dbtools.raptor.oviewer.Messages.getString("ViewerEditor.3"));
				button.setIcon(OracleIcons.getIcon("extras/dropdown.png"));
				button.setToolTipText(oracle.dbtools.raptor.oviewer.Messages.getString("ViewerEditor.4"));
				_toolbarAction.putValue("BUTTON", button);
			}
		}
	}

	@Override
	public void update(Object observable, UpdateMessage message) {
		int msgId = message.getMessageID();
		// A node change rebinds and refreshes without force; a modification forces a refresh, but
		// only while the editor is visible.
		if (msgId == ViewerNode.RELATION_NODE_CHANGED_MESSAGE_ID) {
			whenDbNodeChanged();
		} else if (msgId == ViewerNode.RELATION_NODE_MODIFIED_MESSAGE_ID) {
			if (isVisible()) {
				updateContent(true);
			}
		}
	}

	@Override
	public Component getFixedTopMargin() {
		return getToolbar();
	}

	@Override
	public Toolbar getToolbar() {
		// Built once, so the pin toggle exists only if pinning was enabled at that first call; a
		// later setPinEnabled neither adds nor removes it.
		if (_toolbar == null) {
			_toolbar = new Toolbar();
			if (_pinEnabled) {
				_pinToggle = _toolbar.addToggleButton(pinAction);
				ViewerNode vn = (ViewerNode) getContext().getNode();
				pinAction.setState(vn.getPinned());
				// An unpinned node shows pin.png and a pinned node shows the PINNED image;
				// handleEvent uses the same choice after a flip.
				if (!vn.getPinned()) {
					_pinToggle.setIcon(OracleIcons.getIcon("pin.png"));
				} else {
					_pinToggle.setIcon(RaptorImagesArb.getIcon("PINNED"));
				}
			}
		}
		return _toolbar;
	}

	@Override
	public void editorShown() {
		whenVisibilityChanges(true);
	}

	@Override
	public void editorHidden() {
		whenVisibilityChanges(false);
	}

	public boolean isVisible() {
		return _visible;
	}

	/**
	 * On show, this replays a missed node change, refreshes the toolbar action states and, the
	 * first time only, adds the menu button; hiding only clears the flag.
	 */
	private void whenVisibilityChanges(boolean visible) {
		_visible = visible;
		if (_visible) {
			if (!_inSync) {
				whenDbNodeChanged();
			}
			updateToolbarActions(_toolbar);
			if (!_initActions) {
				addMenuButton();
				_initActions = true;
			}
		}
	}

	protected void whenDbNodeChanged() {
		// Binding happens only while visible and on a ViewerNode; otherwise _inSync goes false so
		// the next show retries.
		if (isVisible() && getContext().getNode() instanceof ViewerNode) {
			ViewerNode mvn = getViewerNode();
			// Moves the close listener from the previous node to the new one, so only the current
			// node can trigger cleanUp.
			if (_listenedNode != mvn) {
				if (_listenedNode != null) {
					_listenedNode.removeNodeListener(_nodeListener);
				}
				mvn.addNodeListener(_nodeListener);
				_listenedNode = mvn;
			}
			Context c = getContext();
			Node base = mvn.getBaseNode();
			// The context selection is set to the node's base node before the content is
			// refreshed.
			c.setSelection(new Element[] { base });
			updateContent(false);
			_inSync = true;
		} else {
			_inSync = false;
		}
	}

	public ViewerNode getViewerNode() {
		return getViewerNode(getContext());
	}

	private ViewerNode getViewerNode(Context context) {
		if (context.getNode() instanceof ViewerNode) {
			return (ViewerNode) context.getNode();
		} else {
			return null;
		}
	}

	@Override
	public boolean update(IdeAction action, Context context) {
		// The pin action is always enabled here; any other command is reported as not handled.
		if (action.getCommandId() == PIN_EDITOR_CMD_ID) {
			action.setEnabled(true);
			if (context.getNode() instanceof ViewerNode) {
				ViewerNode vn = (ViewerNode) context.getNode();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean handleEvent(IdeAction action, Context c) {
		if (action.getCommandId() == PIN_EDITOR_CMD_ID) {
			// With pinning disabled the command is not handled and the flag is left alone;
			// otherwise the flag flips, the icon follows it, and the view's toolbar is refreshed
			// so the toggle redraws.
			if (_pinEnabled) {
				ViewerNode vn = (ViewerNode) c.getNode();
				vn.setPinned(!vn.getPinned());
				if (!vn.getPinned()) {
					_pinToggle.setIcon(OracleIcons.getIcon("pin.png"));
				} else {
					_pinToggle.setIcon(RaptorImagesArb.getIcon("PINNED"));
				}
				View.updateToolbarActions(c.getView().getToolbar());
				return true;
			}
		}
		return false;
	}

	public boolean isPinEnabled() {
		return _pinEnabled;
	}

	public void setPinEnabled(boolean pinEnabled) {
		_pinEnabled = pinEnabled;
	}

	@Override
	public Context getContext(EventObject e) { // adds the connection name to the context
		// Adds Connections.db_name with the connection name of the node's database; the property
		// is left unset when the node is not a ViewerNode or has no database.
		Context context = super.getContext(e);
		if (context != null) {
			ViewerNode vn = getViewerNode(context);
			if (vn != null) {
				Database database = vn.getDatabase();
				if (database != null) {
					context.setProperty("Connections.db_name", Connections.getInstance().getConnectionName(database));
				}
			}
		}
		return context;
	}

	@Override
	public void close() {
		// Both listeners are detached before super.close and cleanUp, so no reload or node-close
		// callback reaches an editor that is shutting down.
		ObjectActionController.removeListener(dbObjectListener);
		if (_listenedNode != null) {
			_listenedNode.removeNodeListener(_nodeListener);
			_listenedNode = null;
		}
		super.close();
		cleanUp();
	}

	@Override
	public Controller getController() {
		// return the EditorController
		return DBEditorController.getInstance();
	}

	@Override
	public String getStatusMessage() {
		return _lastStatusbarMessage;
	}

	/**
	 * Handles object actions broadcast by ObjectActionController: notify is ignored, reload
	 * refreshes in place, and reloadParent and removedFromParent close the editor.
	 */
	private class ViewerObjectActionListener implements IObjectActionListener {
		@Override
		public void notify(String deleteCommandID, ObjectAction objectAction, Map<String, Object> userObject,
				List<String> optionsList, DBObject dbObject) {
		}

		@Override
		public void reload(String deleteCommandID, ObjectAction objectAction, Map<String, Object> userObject,
				List<String> optionsList, DBObject dbObject) {
			final ViewerNode vnode = (ViewerNode) getContext().getNode();
			final DBObject vdbObject = vnode.getDBObject();
			// Only a reload of the same qualified object reverts the node and forces a refresh; if
			// revert throws, the failure is logged at SEVERE and the refresh is skipped.
			if (vdbObject.checkQualifiedNameEquals(dbObject)) {
				try {
					vnode.revert();
					updateContent(true);
				} catch (IOException e) {
					Logger.getLogger(getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
				}
			}
		}

		@Override
		public void reloadParent(String deleteCommandID, ObjectAction objectAction, Map<String, Object> userObject,
				List<String> optionsList, DBObject dbObject) {
			closeEditor(dbObject);

		}

		@Override
		public void removedFromParent(String deleteCommandID, ObjectAction objectAction, Map<String, Object> userObject,
				List<String> optionsList, DBObject dbObject) {
			closeEditor(dbObject);
		}

		private void closeEditor(DBObject dbObject) {
			// if it's the object for this editor, then close it off
			final DBObject vdbObject = ((ViewerNode) getContext().getNode()).getDBObject();
			// Both the object id and the qualified name must match before this editor is closed.
			if (dbObject.getObjectId().equals(vdbObject.getObjectId())
					&& vdbObject.checkQualifiedNameEquals(dbObject)) {
				EditorManager.getEditorManager().closeEditors(Arrays.asList(ViewerEditor.this));
				// open the object's URL again if its node still exists
				if (NodeFactory.find(dbObject.getNode().getURL()) != null) {
					NavSelectionListener.getInstance().open(dbObject.getURL());
				}
			}
		}
	}

}
