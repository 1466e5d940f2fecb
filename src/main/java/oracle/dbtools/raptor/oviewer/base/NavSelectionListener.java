package oracle.dbtools.raptor.oviewer.base;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

/**
 * Opens the object of a navigator URL in an object viewer: the viewer already showing it, else
 * the unpinned viewer rebound to it, else a new viewer (a pinned viewer keeps its object).
 */
public class NavSelectionListener {
	private static final NavSelectionListener INSTANCE = new NavSelectionListener();

	public static NavSelectionListener getInstance() {
		return INSTANCE;
	}

	public void open(URL url) {
		EditorManager editorManager = EditorManager.getEditorManager();
		try {
			Node base = NodeFactory.findOrCreate(Node.class, url); // the navigator's node of the object
			ViewerNode viewer = null;
			for (Object o : editorManager.getAllEditors()) {
				Node node = ((Editor) o).getContext().getNode();
				if (node instanceof ViewerNode && ((ViewerNode) node).getBaseNode() == base) {
					viewer = (ViewerNode) node;
					break;
				} else if (node instanceof ViewerNode && !((ViewerNode) node).getPinned() && viewer == null) {
					viewer = (ViewerNode) node;
				}
			}
			if (viewer == null) {
				viewer = new ViewerNode();
				viewer.open();
			}
			if (viewer.getBaseNode() != base) {
				viewer.setBaseNode(base);
			}
			editorManager.openDefaultEditorInFrame(Context.newIdeContext(viewer));
		} catch (IOException | InstantiationException | IllegalAccessException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}
}
