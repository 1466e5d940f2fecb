package oracle.dbtools.worksheet.commands.dbmsoutput;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Connection;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.dbtools.raptor.editors.DbEditor;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.javatools.db.DBException;

/**
 * A pane of output the database gives besides a statement's result: its text below a toolbar.
 * The output is turned on per connection; the pane follows the connection of the current
 * database editor (a worksheet).
 */
public abstract class AbstractOutputPane {
	protected final Toolbar _toolbar = new Toolbar();
	private final JTextArea _text = new JTextArea();
	private final JPanel _gui = new JPanel(new BorderLayout());
	private final Set<String> _enabled = new HashSet<String>();

	protected AbstractOutputPane() {
		_text.setEditable(false);
		_gui.add(_toolbar, BorderLayout.NORTH);
		_gui.add(new JScrollPane(_text), BorderLayout.CENTER);
	}

	public Component getGUI() {
		return _gui;
	}

	/**
	 * The name of the current database editor's connection, or null.
	 */
	protected String getCurrentConnectionName() {
		EditorManager manager = EditorManager.getEditorManager();
		Editor editor = manager != null ? manager.getCurrentEditor() : null;
		return editor instanceof DbEditor ? ((DbEditor) editor).getConnectionName() : null;
	}

	/**
	 * The current database editor's connection (opened if need be), or null.
	 */
	public Connection getCurrentConnection() {
		String name = getCurrentConnectionName();
		try {
			return name == null || name.length() == 0 ? null : Connections.getInstance().getConnection(name);
		} catch (DBException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Whether the output is turned on for the current connection.
	 */
	public synchronized boolean isEnabled() {
		String name = getCurrentConnectionName();
		return name != null && _enabled.contains(name);
	}

	/**
	 * Turns the output on or off for the connection.
	 */
	protected synchronized void setEnabled(Connection conn, boolean enabled) {
		String name = Connections.getInstance().getConnectionName(conn);
		if (name != null) {
			if (enabled) {
				_enabled.add(name);
			} else {
				_enabled.remove(name);
			}
		}
	}

	protected void append(String text) {
		_text.append(text);
	}
}
