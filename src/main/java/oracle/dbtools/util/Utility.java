package oracle.dbtools.util;

import java.awt.print.PrinterException;

import javax.swing.JTextArea;

/**
 * Printing of plain text.
 */
public class Utility {
	/**
	 * Prints the text under the title with the print dialog; true when it was printed.
	 */
	public static boolean printText(String title, String text) throws PrinterException {
		JTextArea area = new JTextArea(text);
		String pattern = title.replace("'", "''").replace("{", "'{'").replace("}", "'}'");
		return area.print(new java.text.MessageFormat(pattern), null);
	}
}
