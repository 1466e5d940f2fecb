package oracle.dbtools.worksheet.editor;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.worksheet.WorksheetResources;
import oracle.dbtools.worksheet.extension.WorksheetNode;
import oracle.dbtools.worksheet.extension.WorksheetURLFileSystemHelper;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.NodeFactory;
import oracle.ide.view.View;

/**
 * Opens new worksheets: the user picks the connection, the worksheet is a temporary file named
 * after it.
 */
public class OpenWorksheetWizard {
	/**
	 * Asks for a connection and opens a new worksheet on it; null when the user cancelled.
	 */
	public static View openNewWorksheet() {
		String[] names = Connections.getInstance().getConnectionNames();
		Object name = JOptionPane.showInputDialog(Ide.getMainWindow(), null, WorksheetResources.getString("WORKSHEET_NEW"), //$NON-NLS-1$
				JOptionPane.QUESTION_MESSAGE, null, names, names.length > 0 ? names[0] : null);
		return name == null ? null : openNewTempWorksheet((String) name, null);
	}

	/**
	 * Opens a new temporary worksheet on the connection, holding the text when one is given.
	 */
	public static View openNewTempWorksheet(String connectionName, String text) {
		URL url = WorksheetURLFileSystemHelper.createWorksheetURL(connectionName);
		try {
			WorksheetNode node = (WorksheetNode) NodeFactory.findOrCreate(WorksheetNode.class, url);
			node.setConnectionName(connectionName);
			Editor editor = EditorManager.getEditorManager().openEditor(new OpenEditorOptions(new Context(node), Worksheet.class));
			if (text != null && editor instanceof Worksheet) {
				((Worksheet) editor).replaceText(text);
			}
			return editor;
		} catch (Exception e) {
			Logger.getLogger(OpenWorksheetWizard.class.getName()).log(Level.WARNING, e.getMessage(), e);
			return null;
		}
	}
}
