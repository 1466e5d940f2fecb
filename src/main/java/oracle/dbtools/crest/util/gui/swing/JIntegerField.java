package oracle.dbtools.crest.util.gui.swing;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A text field that holds an integer (see IntegerDocument).
 */
public class JIntegerField extends JTextField {

	public JIntegerField() {
		super();
	}

	public JIntegerField(int value, int columns) {
		super(columns);
		setValue(value);
	}

	protected Document createDefaultModel() {
		return new IntegerDocument();
	}

	public void setValue(int value) {
		setText(String.valueOf(value));
	}

	/**
	 * An empty field or a lone minus sign gives 0.
	 */
	public int getIntValue() {
		try {
			return Integer.parseInt(getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
