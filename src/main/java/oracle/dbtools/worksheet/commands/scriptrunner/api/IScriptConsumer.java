package oracle.dbtools.worksheet.commands.scriptrunner.api;

import oracle.dbtools.worksheet.WorksheetTaskResultPanel;

/**
 * Where a script run's output goes: a result tab of the worksheet.
 */
public interface IScriptConsumer {
	WorksheetTaskResultPanel getPanel();

	/**
	 * Adds a statement's output to the tab.
	 */
	void consume(String output);
}
