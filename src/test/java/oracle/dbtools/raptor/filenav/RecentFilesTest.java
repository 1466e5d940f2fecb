package oracle.dbtools.raptor.filenav;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The Files window's Recent Files of the started program (under Xvfb): files opened in editors
 * are listed newest first; Remove from the context menu takes one off; the list survives a
 * restart; Clear empties it after a Yes (a No keeps it).
 */
public class RecentFilesTest {
	// Loaded by name from 007's manifest in the started program.
	static final Class<?>[] LOADED = { FileNavigatorManager.class, FileNavigatorContextMenuListener.class,
			oracle.ide.controller.ContextMenuListenersHook.class };

	@Test
	public void recentFilesListedRemovedKeptAndCleared() throws Exception {
		File dir = Files.createTempDirectory("filenav").toFile();
		Map<String, String> r = UiTestSupport.run(OpenAndRemove.class, dir);
		assertEquals(r.toString(), "c.txt,b.txt,a.txt", r.get("opened"));
		assertEquals(r.toString(), "c.txt,a.txt", r.get("removed"));
		r = UiTestSupport.run(Restart.class, dir);
		assertEquals(r.toString(), "c.txt,a.txt", r.get("restarted"));
		assertEquals(r.toString(), "c.txt,a.txt", r.get("declined"));
		assertEquals(r.toString(), "", r.get("cleared"));
	}

	public static class OpenAndRemove implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			File files = new File(System.getProperty("ide.user.dir"), "files");
			files.mkdirs();
			for (final String name : new String[] { "a.txt", "b.txt", "c.txt" }) {
				final File f = new File(files, name);
				Files.write(f.toPath(), name.getBytes("UTF-8"));
				onEdt(() -> EditorManager.getEditorManager().openDefaultEditorInFrame(URLFactory.newFileURL(f)));
			}
			final JTree tree = showFiles();
			report.put("opened", files(tree));
			popup(tree, "b.txt", "FileNavigator.REMOVE_FROM_RFL").doClick();
			report.put("removed", files(tree));
		}
	}

	public static class Restart implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			final JTree tree = showFiles();
			report.put("restarted", files(tree));
			report.put("declined", clear(tree, "No"));
			report.put("cleared", clear(tree, "Yes"));
		}
	}

	private static <T> T onEdt(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<T>(work);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** View > Files; the Files window's tree. */
	private static JTree showFiles() throws Exception {
		return onEdt(() -> {
			for (Component c : MenuManager.getJMenu("View").getMenuComponents()) {
				if (c instanceof JMenuItem && FileNavigatorResources.getString("FILES").equals(((JMenuItem) c).getText())) {
					((JMenuItem) c).doClick();
				}
			}
			JTree tree = FileNavigatorManager.getWindow().getTree();
			if (!tree.isShowing()) {
				throw new AssertionError("Files window not shown");
			}
			return tree;
		});
	}

	/** The labels under Recent Files, after the events queued so far. */
	private static String files(final JTree tree) throws Exception {
		return onEdt(() -> {
			DefaultMutableTreeNode folder = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(0);
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < folder.getChildCount(); i++) {
				s.append(i > 0 ? "," : "").append(folder.getChildAt(i));
			}
			return s.toString();
		});
	}

	/** Right-clicks the row of the label; the item of the command in the context menu. */
	private static JMenuItem popup(final JTree tree, final String label, final String command) throws Exception {
		return onEdt(() -> {
			DefaultMutableTreeNode folder = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getChildAt(0);
			DefaultMutableTreeNode row = folder;
			for (int i = 0; i < folder.getChildCount(); i++) {
				if (label.equals(folder.getChildAt(i).toString())) {
					row = (DefaultMutableTreeNode) folder.getChildAt(i);
				}
			}
			TreePath path = new TreePath(row.getPath());
			tree.setSelectionPath(path);
			Rectangle r = tree.getPathBounds(path);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
					r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
			JPopupMenu menu = (JPopupMenu) FileNavigatorManager.getWindow().getContextMenu().getGUI(false);
			for (Component c : menu.getComponents()) {
				if (c instanceof JMenuItem && ((JMenuItem) c).getAction() == IdeAction.find(command) && c.isEnabled()) {
					return (JMenuItem) c;
				}
			}
			throw new AssertionError("no enabled " + command + " on " + label);
		});
	}

	/** Clear from the folder's context menu, answering the question; the list after. */
	private static String clear(final JTree tree, final String answer) throws Exception {
		final JMenuItem item = popup(tree, "", "FileNavigator.CLEAR_RFL");
		SwingUtilities.invokeLater(() -> item.doClick());
		final JDialog dialog = UiTestSupport.waitForDialog(JOptionPane.class);
		onEdt(() -> {
			UiTestSupport.find(dialog, javax.swing.AbstractButton.class, answer).doClick();
			return null;
		});
		Thread.sleep(300);
		return files(tree);
	}
}
