package oracle.dbtools.raptor.filenav;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import javax.swing.tree.TreeNode;

import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.editor.EditorManager;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * The Files window of the started program (under Xvfb): files opened by a double click in the
 * home folder's tree show their text in editors and are listed under Recent Files newest first;
 * a file-system node's context menu has no Remove; Remove takes a recent file off; the list
 * survives a restart; Clear empties it after a Yes (a No keeps it).
 */
public class RecentFilesTest {
	// Loaded by name from 007's manifest in the started program.
	static final Class<?>[] LOADED = { FileNavigatorManager.class, FileNavigatorContextMenuListener.class,
			oracle.ide.controller.ContextMenuListenersHook.class };

	@Test
	public void recentFilesListedRemovedKeptAndCleared() throws Exception {
		File dir = Files.createTempDirectory("filenav").toFile();
		Map<String, String> r = UiTestSupport.run(OpenAndRemove.class, dir);
		assertEquals(r.toString(), "[z, a.txt, b.sql, c.txt]", r.get("listed"));
		assertEquals(r.toString(), "a.txt b.sql c.txt", r.get("texts"));
		assertEquals(r.toString(), "c.txt,b.sql,a.txt", r.get("opened"));
		assertEquals(r.toString(), "[]", r.get("fileSystemMenu"));
		assertEquals(r.toString(), "c.txt,a.txt", r.get("removed"));
		r = UiTestSupport.run(Restart.class, dir);
		assertEquals(r.toString(), "c.txt,a.txt", r.get("restarted"));
		assertEquals(r.toString(), "c.txt,a.txt", r.get("declined"));
		assertEquals(r.toString(), "", r.get("cleared"));
	}

	public static class OpenAndRemove implements UiTestSupport.Scenario, UiTestSupport.BeforeStart {
		public void beforeStart() {
			// the file system here has one root: the window shows the home folder
			System.setProperty("user.home", System.getProperty("ide.user.dir"));
		}

		public void run(Map<String, String> report) throws Exception {
			File files = new File(System.getProperty("ide.user.dir"), "files");
			new File(files, "z").mkdirs();
			String[] names = { "a.txt", "b.sql", "c.txt" };
			for (String name : names) {
				Files.write(new File(files, name).toPath(), name.getBytes("UTF-8"));
			}
			final JTree tree = showFiles();
			press(tree, System.getProperty("user.home"), false, MouseEvent.BUTTON1, 2);
			press(tree, "files", false, MouseEvent.BUTTON1, 2);
			report.put("listed", onEdt(() -> Collections.list(((TreeNode) tree.getLastSelectedPathComponent()).children()).toString()));
			StringBuilder texts = new StringBuilder();
			for (String name : names) {
				press(tree, name, true, MouseEvent.BUTTON1, 2);
				texts.append(onEdt(() -> ((CodeEditor) EditorManager.getEditorManager().getCurrentEditor()).getFocusedEditorPane().getText())).append(' ');
			}
			report.put("texts", texts.toString().trim());
			report.put("opened", files(tree));
			report.put("fileSystemMenu", press(tree, "a.txt", true, MouseEvent.BUTTON3, 1).toString());
			popup(tree, "b.sql", "FileNavigator.REMOVE_FROM_RFL").doClick();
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
			JTree tree = UiTestSupport.find((Container) FileNavigatorManager.getWindow().getGUI(), JTree.class, null);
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

	/**
	 * Presses the mouse button count times on the first (or last) row of the label; the enabled
	 * items of the context menu then.
	 */
	private static List<JMenuItem> press(final JTree tree, final String label, final boolean last, final int button, final int count) throws Exception {
		return onEdt(() -> {
			int row = -1;
			for (int i = 0; i < tree.getRowCount(); i++) {
				if (label.equals(tree.getPathForRow(i).getLastPathComponent().toString()) && (row < 0 || last)) {
					row = i;
				}
			}
			Rectangle r = tree.getRowBounds(row);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), button == MouseEvent.BUTTON1
					? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, count, button == MouseEvent.BUTTON3, button));
			List<JMenuItem> items = new ArrayList<JMenuItem>();
			JPopupMenu menu = (JPopupMenu) FileNavigatorManager.getWindow().getContextMenu().getGUI(false);
			for (Component c : menu != null ? menu.getComponents() : new Component[0]) {
				if (c instanceof JMenuItem && c.isEnabled()) {
					items.add((JMenuItem) c);
				}
			}
			return items;
		});
	}

	/** Right-clicks the first row of the label; the item of the command in the context menu. */
	private static JMenuItem popup(JTree tree, String label, String command) throws Exception {
		for (JMenuItem item : press(tree, label, false, MouseEvent.BUTTON3, 1)) {
			if (item.getAction() == IdeAction.find(command)) {
				return item;
			}
		}
		throw new AssertionError("no enabled " + command + " on " + label);
	}

	/** Clear from the folder's context menu, answering the question; the list after. */
	private static String clear(final JTree tree, final String answer) throws Exception {
		final JMenuItem item = popup(tree, FileNavigatorResources.getString("RECENT_FILES"), "FileNavigator.CLEAR_RFL");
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
