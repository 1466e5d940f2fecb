package oracle.dbtools.worksheet.editor;

/**
 * Told when a result tab is given a new name.
 */
public interface ITabbedNameListener {
	void tabNameSet(String name);
}
