package oracle.dbtools.worksheet.commands.scriptrunner.task;

import oracle.dbtools.worksheet.WorksheetResultPanel;

/**
 * Told when the user closed a result tab.
 */
public interface ITabListener {
	void tabClosed(WorksheetResultPanel panel);
}
