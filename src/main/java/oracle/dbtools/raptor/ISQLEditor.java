package oracle.dbtools.raptor;

import oracle.ide.view.View;

/**
 * Opens SQL text in a new editor of a connection.
 */
public interface ISQLEditor {
	View openNewEditor(String text, String connectionName);
}
