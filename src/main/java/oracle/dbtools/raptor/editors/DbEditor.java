package oracle.dbtools.raptor.editors;

import oracle.ide.editor.Editor;

/**
 * An editor of SQL run on a named database connection.
 */
public abstract class DbEditor extends Editor {
	/**
	 * The name of the connection the editor's SQL runs on, or null.
	 */
	public abstract String getConnectionName();
}
