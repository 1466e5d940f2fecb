package oracle.dbtools.raptor.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Ide;
import oracle.javatools.dialogs.ExceptionDialog;

/**
 * Reports an unexpected exception: logged, and shown in a dialog when the main window is up.
 */
public class ExceptionHandler {
	public static void handleException(Throwable t) {
		Logger.getLogger(ExceptionHandler.class.getName()).log(Level.WARNING, t.getMessage(), t);
		if (Ide.getMainWindow() != null && !java.awt.GraphicsEnvironment.isHeadless()) {
			ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), t);
		}
	}
}
