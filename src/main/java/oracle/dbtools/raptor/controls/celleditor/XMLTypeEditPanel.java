/*
 * Shows an XML value as text in a scrolling area that the user may edit. setValue reads the text
 * and records whether the value was null or could not be read. A failed read shows the error
 * message and blocks editing, and getValue returns whatever text the area then holds.
 */
package oracle.dbtools.raptor.controls.celleditor;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLXML;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Cell editor for XML values (XMLType): the document as text.
 */
public class XMLTypeEditPanel extends JPanel implements PopupCellEditor {
	private final JTextArea _text = new JTextArea(20, 60);
	private boolean _editable;
	private boolean _null;
	private boolean _readFailed;

	public XMLTypeEditPanel() {
		super(new BorderLayout());
		add(new JScrollPane(_text), BorderLayout.CENTER);
	}

	public void setEditable(boolean canChange) {
		_editable = canChange;
		// Both flags are combined so that allowing edits cannot unlock an error message shown in
		// place of the value.
		_text.setEditable(canChange && !_readFailed);
	}

	public boolean isEditable() {
		return _editable && !_readFailed;
	}

	public Object getValue() {
		return _text.getText();
	}

	/**
	 * Shows the XML text of the value (an SQLXML, or any value's text).
	 */
	public void setValue(Object value) {
		_null = value == null;
		_readFailed = false;
		String text = ""; //$NON-NLS-1$
		try {
			// An SQLXML is read through getString, null shows as empty text, and anything else
			// shows as its toString.
			text = value instanceof SQLXML ? ((SQLXML) value).getString() : value == null ? "" : value.toString(); //$NON-NLS-1$
		} catch (SQLException e) {
			text = e.getMessage();
			_readFailed = true;
		}
		_text.setEditable(_editable && !_readFailed);
		_text.setText(text);
	}

	public boolean isNULL() {
		// The value counts as null only while the area stays empty. Typing into a null value makes
		// it non-null, but clearing a non-null value does not make it null.
		return _null && _text.getText().length() == 0;
	}

	public JComponent getDefaultComponent() {
		return _text;
	}

	public JComponent getComponent() {
		return this;
	}

	public void dismissPopupEditor() {
	}

	public String getHelpTopicId() {
		return "f1_extendeddataedit_html"; //$NON-NLS-1$
	}

	public String validateValue() {
		return null;
	}

	public void setConnection(Connection conn) {
	}
}
