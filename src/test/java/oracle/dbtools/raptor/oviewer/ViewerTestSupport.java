package oracle.dbtools.raptor.oviewer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.oviewer.base.NavSelectionListener;
import oracle.dbtools.raptor.oviewer.base.ViewerEditor;
import oracle.dbtools.raptor.oviewer.base.ViewerNode;
import oracle.dbtools.raptor.oviewer.jdbc.TableColumns;
import oracle.dbtools.raptor.oviewer.recent.RecentObjectsWindow;
import oracle.dbtools.raptor.oviewer.table.DataViewer;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

/**
 * What the object viewer scenarios share (run in the started program: see UiTestSupport).
 */
public final class ViewerTestSupport {
	// Loaded by name from 008's manifest in the started program.
	static final Class<?>[] LOADED = { RecentObjectsWindow.class, TableColumns.class, DataViewer.class,
			oracle.ideimpl.editor.EditorHook.class };

	private ViewerTestSupport() {
	}

	public static <T> T onEdt(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** Opens the object as the navigator does; returns the viewer's editor now showing it. */
	public static ViewerEditor open(final URL url) throws Exception {
		return onEdt(() -> {
			NavSelectionListener.getInstance().open(url);
			for (ViewerEditor e : viewers()) {
				if (e.getViewerNode().getURL().equals(url) && e.isVisible()) {
					return e;
				}
			}
			throw new AssertionError("no viewer of " + url);
		});
	}

	/** The open object viewer editors. */
	public static List<ViewerEditor> viewers() {
		List<ViewerEditor> found = new ArrayList<ViewerEditor>();
		for (Object o : EditorManager.getEditorManager().getAllEditors()) {
			if (o instanceof ViewerEditor) {
				found.add((ViewerEditor) o);
			}
		}
		return found;
	}

	/** The distinct viewer nodes of the open viewers. */
	public static List<ViewerNode> viewerNodes() {
		List<ViewerNode> nodes = new ArrayList<ViewerNode>();
		for (ViewerEditor e : viewers()) {
			if (!nodes.contains(e.getViewerNode())) {
				nodes.add(e.getViewerNode());
			}
		}
		return nodes;
	}

	/** Opens the tab of the editor class on the viewer's object. */
	public static <T extends Editor> T tab(final ViewerEditor viewer, final Class<T> type) throws Exception {
		return onEdt(() -> type.cast(EditorManager.getEditorManager().openEditorInFrame(type, viewer.getContext())));
	}

	/** The shown rows of the grid, "a,b;c,d". */
	public static String rows(final JTable table) throws Exception {
		return onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (int r = 0; r < table.getRowCount(); r++) {
				for (int c = 0; c < table.getColumnCount(); c++) {
					s.append(c > 0 ? "," : r > 0 ? ";" : "").append(table.getValueAt(r, c));
				}
			}
			return s.toString();
		});
	}
}
