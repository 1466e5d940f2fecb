package oracle.dbtools.worksheet;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A result tab of a worksheet.
 */
public interface WorksheetResultPanel {
	JComponent getGUI();

	String getID();

	String getTabLabel();

	void setTabLabel(String label);

	Icon getTabIcon();

	String getTabToolTip();

	WorksheetState getState();

	void setState(WorksheetState state);

	boolean isCloseable();

	/**
	 * Called once the user closed the tab.
	 */
	void tabClosed();

	WorksheetContext getContext();

	void setContext(WorksheetContext context);

	/**
	 * A pinned tab is kept: the next run opens a tab of its own.
	 */
	boolean isPinned();

	void setPinned(boolean pinned);

	boolean printOutput();

	boolean saveOutput();

	void clear();

	String getConnectionName();

	String getOutputText();

	String getSQL();
}
