/*
 * Checks two integer fields: the positive one drops a minus and non-digits however text reaches
 * its document, and the signed one keeps -7 and reads an empty field as 0.
 */
package oracle.dbtools.crest.util.gui.swing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WidgetsTest {

	@Test
	public void positiveIntegerFieldRefusesALeadingMinus() throws Exception {
		JPositiveIntegerField field = new JPositiveIntegerField();

		field.setText("-5");
		assertEquals("", field.getText());
		field.getDocument().insertString(0, "42", null);
		field.getDocument().insertString(1, "x", null);
		// Both inserts into "42" are refused, so the text stays "42".
		field.getDocument().insertString(0, "-", null);
		assertEquals("42", field.getText());
		assertEquals(42, field.getIntValue());
	}

	@Test
	public void integerFieldTakesAMinusAndGivesZeroWhenEmpty() {
		JIntegerField field = new JIntegerField(-7, 5);
		assertEquals(-7, field.getIntValue());
		field.setText("");
		assertEquals(0, field.getIntValue());
	}
}
