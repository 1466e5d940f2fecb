/*
 * Centers the window on the screen by placing it relative to no component.
 */
package oracle.dbtools.crest.util.gui.swing;

import java.awt.Window;

public class CommonUtil {

	public static void centerOnScreen(Window window) {
		window.setLocationRelativeTo(null);
	}
}
