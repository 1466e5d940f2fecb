package oracle.dbtools.worksheet;

import oracle.dbtools.logging.IStatusMessageConsumer;

/**
 * The worksheet as its tasks see it: it shows their result panels and their status messages.
 */
public interface WorksheetCallback extends IStatusMessageConsumer {
	/**
	 * Adds the panel as a result tab of the worksheet and brings it to the front.
	 */
	void showResultPanel(WorksheetResultPanel panel);

	/**
	 * Brings the result tab of the panel to the front.
	 */
	void focusPanel(WorksheetResultPanel panel);
}
