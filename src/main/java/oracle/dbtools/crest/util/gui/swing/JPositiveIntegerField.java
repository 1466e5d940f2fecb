/*
 * Integer entry field whose constructor swaps in a document that rejects any insert beginning with
 * a minus sign, beeping instead, and hands every other insert to the inherited handling.
 */
package oracle.dbtools.crest.util.gui.swing;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * An integer data entry field (positive numbers only) whose content is represented by an integer.
 */
@SuppressWarnings("serial") 
public class JPositiveIntegerField extends JIntegerField {
    
    public JPositiveIntegerField() {
        super();
        // Replaces the document set up by super(), so later inserts go through the minus-sign
        // check below.
        setDocument(new PositiveIntegerDocument());
    }
    
    static class PositiveIntegerDocument extends IntegerDocument {

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // Only the inserted chunk's first character is tested: inserting "-5" beeps and
            // changes nothing, while "5-" or a null string goes on to the superclass.
            if (str != null && str.startsWith("-")) {
                Toolkit.getDefaultToolkit().beep();
            } else {
                super.insertString(offs, str, a);
            }
        }
        
    }
    
}
