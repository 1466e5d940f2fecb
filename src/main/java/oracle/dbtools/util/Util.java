package oracle.dbtools.util;

import oracle.ide.Ide;

/**
 * Small helpers that read the IDE's settings.
 */
public class Util {
	/**
	 * The line terminator chosen in the environment options (1 CRLF, 2 LF, 3 CR), else the
	 * platform's.
	 */
	public static String getIdeNewLineChar() {
		switch (Ide.getEnvironOptions().getLineTerminator()) {
		case 1:
			return "\r\n"; //$NON-NLS-1$
		case 2:
			return "\n"; //$NON-NLS-1$
		case 3:
			return "\r"; //$NON-NLS-1$
		default:
			return System.getProperty("line.separator"); //$NON-NLS-1$
		}
	}
}
