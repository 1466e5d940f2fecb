/*
 * Registers itself in init as a controller of the existing Worksheet.New action, then answers only
 * that command. update always enables it, and handleEvent opens the connection chooser for a new
 * worksheet. Every other command gets false, leaving it to other controllers.
 */
package oracle.dbtools.worksheet.editor;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/**
 * Handles New Worksheet ("Worksheet.New"): opens a worksheet on a connection the user picks.
 */
public class WorksheetOpenController implements Controller {
	public static void init() {
		IdeAction.find("Worksheet.New").addController(new WorksheetOpenController()); //$NON-NLS-1$
	}

	public boolean handleEvent(IdeAction action, Context context) {
		if (action.getCommandId() == Ide.findCmdID("Worksheet.New")) { //$NON-NLS-1$
			OpenWorksheetWizard.openNewWorksheet();
			return true;
		}
		return false;
	}

	public boolean update(IdeAction action, Context context) {
		if (action.getCommandId() == Ide.findCmdID("Worksheet.New")) { //$NON-NLS-1$
			action.setEnabled(true);
			return true;
		}
		return false;
	}
}
