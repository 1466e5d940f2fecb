package oracle.dbtools.worksheet;

/**
 * Whether a result panel is shown in its worksheet.
 */
public enum WorksheetState {
	OPEN, CLOSED
}
