package oracle.dbtools.raptor.dialogs;

/**
 * Where in a statement's text an error is.
 */
public class SQLErrorDialog {
	/**
	 * The line and column of the character at offset in the text, counting from the given first
	 * line and column numbers.
	 */
	public static Object[] getLineAndColumn(String text, int offset, int firstLine, int firstColumn) {
		int line = firstLine;
		int column = firstColumn;
		for (int i = 0; i < offset && i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				line++;
				column = firstColumn;
			} else {
				column++;
			}
		}
		return new Object[] { Integer.valueOf(line), Integer.valueOf(column) };
	}
}
