package oracle.dbtools.crest.util.gui.swing;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that holds only an integer: digits with an optional leading minus sign. Other input
 * is refused with a beep.
 */
public class IntegerDocument extends PlainDocument {

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		String text = getText(0, getLength());
		if ((text.substring(0, offs) + str + text.substring(offs)).matches("-?[0-9]*"))
			super.insertString(offs, str, a);
		else
			Toolkit.getDefaultToolkit().beep();
	}
}
