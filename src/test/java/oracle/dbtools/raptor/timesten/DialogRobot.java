package oracle.dbtools.raptor.timesten;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.controls.DBObjectSearch;
import oracle.dbtools.raptor.oviewer.Messages;
import oracle.dbtools.raptor.oviewer.base.ViewerEditor;
import oracle.dbtools.raptor.oviewer.recent.RecentObjectsWindow;
import oracle.ide.editor.EditorManager;
import oracle.ideimpl.UiTestSupport;

/**
 * Test support in a started program: opens dialogs on the event thread and answers them as a user.
 */
public class DialogRobot {
	/** Runs the action on the event thread without waiting (it shows a modal dialog). */
	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/**
	 * Opens the table as a user does (View > Find Database Object: the connection, the name as
	 * filter, Go, a click on the table found) and chooses the item (its label's key) of its viewer's
	 * Actions menu.
	 */
	public static void choose(final String connection, final String table, String key) throws Exception {
		final String item = oracle.dbtools.raptor.timesten.Messages.getString(key);
		final RecentObjectsWindow window = RecentObjectsWindow.getInstance();
		final DBObjectSearch search = window.getSearch();
		UiTestSupport.onEdt(new Runnable() {
			public void run() {
				window.show();
				UiTestSupport.find((Container) window.getGUI(), JComboBox.class, null).setSelectedItem(connection);
				UiTestSupport.find(search, JTextField.class, null).setText(table);
				for (Component c : search.getComponents()) {
					if (c instanceof JButton) {
						((JButton) c).doClick();
					}
				}
			}
		});
		final JList found = search.getList();
		final int[] index = { -1 };
		for (int i = 0; i < 100 && index[0] < 0; i++) {
			Thread.sleep(100);
			UiTestSupport.onEdt(new Runnable() {
				public void run() {
					for (int j = 0; j < found.getModel().getSize(); j++) {
						if (found.getModel().getElementAt(j).toString().endsWith("/" + table)) {
							index[0] = j;
						}
					}
				}
			});
		}
		final JMenuItem[] choice = { null };
		UiTestSupport.onEdt(new Runnable() {
			public void run() {
				found.setSelectedIndex(index[0]);
				Rectangle cell = found.getCellBounds(index[0], index[0]);
				found.dispatchEvent(new MouseEvent(found, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
				ViewerEditor viewer = (ViewerEditor) EditorManager.getEditorManager().getCurrentEditor();
				UiTestSupport.find(viewer.getToolbar(), AbstractButton.class, Messages.getString("ViewerEditor.3")).doClick(); //$NON-NLS-1$
				for (Window w : Window.getWindows()) {
					JMenuItem m = UiTestSupport.find(w, JMenuItem.class, item);
					choice[0] = m != null && m.isShowing() && m.isEnabled() ? m : choice[0];
				}
			}
		});
		if (choice[0] == null) {
			throw new AssertionError("no enabled " + item + " in the Actions menu of " + table);
		}
		later(new Runnable() {
			public void run() {
				choice[0].doClick();
			}
		});
	}

	/** The showing dialog holding a component of the type. */
	public static JDialog dialog(Class<? extends Component> content) throws Exception {
		JDialog d = UiTestSupport.waitForDialog(content);
		if (d == null) {
			throw new AssertionError("no dialog with " + content.getSimpleName());
		}
		return d;
	}

	/** The named component of the type in the dialog. */
	public static <T> T find(JDialog d, Class<T> type, String name) {
		T t = UiTestSupport.find(d, type, name);
		if (t == null) {
			throw new AssertionError("no " + name + " in " + d.getTitle());
		}
		return t;
	}

	/** Clicks the button (by name or text) as a user does. */
	public static void click(JDialog d, String button) throws Exception {
		final AbstractButton b = find(d, AbstractButton.class, button);
		later(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
		Thread.sleep(200);
	}

	/** The message of the showing message dialog, which is then closed with OK. */
	public static String message() throws Exception {
		JDialog d = dialog(JOptionPane.class);
		String text = String.valueOf(UiTestSupport.find(d, JOptionPane.class, null).getMessage());
		click(d, "OK");
		for (int i = 0; i < 50 && d.isShowing(); i++) {
			Thread.sleep(100);
		}
		return text;
	}

	/** Waits until no dialog shows. */
	public static void settle() throws Exception {
		for (int i = 0; i < 100; i++) {
			boolean any = false;
			for (Window w : Window.getWindows()) {
				any |= w instanceof JDialog && w.isShowing();
			}
			if (!any) {
				return;
			}
			Thread.sleep(100);
		}
	}
}
