/*
 * Registers one IDE action with this class as its controller and runs the import when that action
 * fires. getApplicationView builds a single model with one Oracle 10g storage design on first use
 * and returns it afterwards, so every import writes into that same model. handleEvent reads the
 * chosen file through DDLFileImporter. It then shows either the counts from the log or the I/O
 * error message.
 */
package oracle.dbtools.crest.swingui;

import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import oracle.dbtools.crest.imports.ImportLog;
import oracle.dbtools.crest.imports.ddl.DDLFileImporter;
import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.RDBMSType;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.StorageDesignOraclev10g;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;

/**
 * Puts the DDL file import in the File menu: it reads the file the user picks into the model of
 * the application view, whose selected site is an Oracle 10g one, and tells the counts of the
 * import log.
 */
public class DDLImportAddin implements Addin, Controller {

	/**
	 * Looked up once when the class loads; handleEvent and update compare against this same ID, so
	 * they react only to this action.
	 */
	public static final int IMPORT_DDL_CMD_ID = Ide.findOrCreateCmdID("Crest.ImportDDL"); //$NON-NLS-1$

	private ApplicationView applicationView;

	public void initialize() {
		IdeAction action = IdeAction.get(IMPORT_DDL_CMD_ID, null,
				Messages.getString("DDLImportAddin.ImportDDLFile"), null, null, null, null, true); //$NON-NLS-1$
		// Makes this object the controller for the action, so this object's handleEvent and update
		// are called for it.
		action.addController(this);
		Ide.getMenubar().add(Ide.getMenubar().createMenuItem(action), MenuManager.getJMenu("File")); //$NON-NLS-1$
	}

	/**
	 * Synchronized so that two calls racing on first use cannot each build a model.
	 */
	public synchronized ApplicationView getApplicationView() {
		if (applicationView == null) {
			Model model = new Model();
			model.addStorageDesign(new StorageDesignOraclev10g(model.getDesign(),
					new RDBMSSite(RDBMSType.ORACLE10G.getName(), RDBMSType.ORACLE10G)));
			applicationView = new ApplicationView(model);
		}
		return applicationView;
	}

	public boolean handleEvent(IdeAction action, Context context) {
		// Returning false leaves other commands to other controllers.
		if (action.getCommandId() != IMPORT_DDL_CMD_ID)
			return false;
		JFileChooser chooser = new JFileChooser();
		// Cancelling the dialog still returns true: the action counts as handled, with nothing
		// imported.
		if (chooser.showOpenDialog(Ide.getMainWindow()) != JFileChooser.APPROVE_OPTION)
			return true;
		try {
			ImportLog log = new DDLFileImporter(getApplicationView().getModel()).importFile(chooser.getSelectedFile());
			// The pattern gets three arguments in order: imported statements, failed statements
			// and warnings, for example 12, 1 and 0.
			JOptionPane.showMessageDialog(Ide.getMainWindow(), MessageFormat.format(
					Messages.getString("DDLImportAddin.Result"), log.getImportedStatements(), //$NON-NLS-1$
					log.getFailedStatements().size(), log.getWarnings().size()));
		} catch (IOException e) {
			// Only IOException is caught; the error dialog shows its message with a null title.
			JOptionPane.showMessageDialog(Ide.getMainWindow(), e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
		}
		return true;
	}

	public boolean update(IdeAction action, Context context) {
		// Enabled only for this command.
		return action.getCommandId() == IMPORT_DDL_CMD_ID;
	}
}
