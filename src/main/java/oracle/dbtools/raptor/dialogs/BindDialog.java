/*
 * Collects the distinct bind names of a statement in first-seen order and, when there are any,
 * shows a modal OK/Cancel panel with one labelled text field per name. The panel is built and
 * shown on the event thread: directly when the caller is already there, otherwise through
 * invokeAndWait, so the caller blocks until the user answers.
 */
package oracle.dbtools.raptor.dialogs;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.dbtools.db.DBUtil;
import oracle.ide.Ide;

/**
 * Asks the user for the values of a statement's ":NAME" bind variables.
 */
public class BindDialog {
	/**
	 * The values by bind name (an empty text binds NULL); empty when the statement has no binds,
	 * null when the user cancelled.
	 */
	public static Map<String, Object> getBindValues(String sql) {
		final List<String> names = new ArrayList<String>();
		// Duplicates are dropped, so a name used twice gets one field and one value.
		for (String name : DBUtil.bindNames(sql)) {
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		if (names.isEmpty()) {
			return new LinkedHashMap<String, Object>();
		}
		FutureTask<Map<String, Object>> ask = new FutureTask<Map<String, Object>>(new Callable<Map<String, Object>>() {
			public Map<String, Object> call() {
				JPanel panel = new JPanel(new GridLayout(names.size(), 2, 5, 5));
				List<JTextField> fields = new ArrayList<JTextField>();
				for (String name : names) {
					JTextField field = new JTextField(20);
					panel.add(new JLabel(name));
					panel.add(field);
					fields.add(field);
				}
				// Any answer other than OK, including closing the dialog, gives null.
				if (JOptionPane.showConfirmDialog(Ide.getMainWindow(), panel, "", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) { //$NON-NLS-1$
					return null;
				}
				Map<String, Object> values = new LinkedHashMap<String, Object>();
				for (int i = 0; i < names.size(); i++) {
					String text = fields.get(i).getText();
					values.put(names.get(i), text.length() == 0 ? DBUtil.NULL_VALUE : text);
				}
				return values;
			}
		});
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				ask.run();
			} else {
				SwingUtilities.invokeAndWait(ask);
			}
			return ask.get();
		} catch (Exception e) {
			return null;
		}
	}
}
