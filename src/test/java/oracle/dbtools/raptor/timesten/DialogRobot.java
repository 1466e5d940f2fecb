package oracle.dbtools.raptor.timesten;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.ideimpl.UiTestSupport;

/**
 * Test support in a started program: opens dialogs on the event thread and answers them as a user.
 */
public class DialogRobot {
	/** Runs the action on the event thread without waiting (it shows a modal dialog). */
	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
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
