/*
 * Sets up the Files navigator as an IDE addin: initialize registers its two commands with labels
 * from FileNavigatorResources, starts a RecentFilesTracker on the editor manager, registers this
 * class as the dockable factory for the FileNavigator view type and adds a Files item to the View
 * menu that shows the window. The window is created once, on first request, and shared by install,
 * the menu item and getDockable.
 */
package oracle.dbtools.raptor.filenav;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.editor.EditorManager;
import oracle.ide.layout.ViewId;

/**
 * The Files navigator addin: its commands, the Files window (View menu) and the tracking of the
 * files opened in editors for its Recent Files folder.
 */
public class FileNavigatorManager implements Addin, DockableFactory {
	static final String EXTENSION_ID = "oracle.dbtools.raptor.filenav"; //$NON-NLS-1$
	static final String VIEW_TYPE = "FileNavigator"; //$NON-NLS-1$
	/**
	 * Each name here serves both as a command ID and as the resource key of its label.
	 */
	private static final String[] COMMANDS = { "FileNavigator.CLEAR_RFL", "FileNavigator.REMOVE_FROM_RFL" }; //$NON-NLS-1$ //$NON-NLS-2$
	private static FileNavigatorWindow s_window;

	public void initialize() {
		for (String command : COMMANDS) {
			IdeAction.get(Ide.findOrCreateCmdID(command), null, FileNavigatorResources.getString(command), null, null, null, null, true);
		}
		EditorManager.getEditorManager().addEditorListener(new RecentFilesTracker());
		// Registered under VIEW_TYPE so the dock station can ask getDockable for the window by its
		// view id.
		DockStation.getDockStation().registerDockableFactory(VIEW_TYPE, this);
		Ide.getMenubar().add(Ide.getMenubar().createMenuItem(new AbstractAction(FileNavigatorResources.getString("FILES")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				getWindow().show();
			}
		}), MenuManager.getJMenu("View")); //$NON-NLS-1$
	}

	public static boolean isFileNavigatorContext(Context context) {
		// A null context, or one whose view is anything but the Files window, answers false.
		return context != null && context.getView() instanceof FileNavigatorWindow;
	}

	/**
	 * Synchronized so that concurrent first calls still create a single window.
	 */
	public static synchronized FileNavigatorWindow getWindow() {
		if (s_window == null) {
			s_window = new FileNavigatorWindow();
		}
		return s_window;
	}

	public void install() {
		DockingParam param = new DockingParam();
		param.setPosition(0);
		DockStation.getDockStation().dock(getWindow(), param);
	}

	public Dockable getDockable(ViewId viewId) {
		// Only the window's own VIEW_ID maps to the window; any other id answers null.
		return FileNavigatorWindow.VIEW_ID.equals(viewId.getId()) ? getWindow() : null;
	}
}
