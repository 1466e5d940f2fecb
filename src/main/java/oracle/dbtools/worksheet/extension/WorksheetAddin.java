/*
 * Sets up the SQL worksheet editor in the IDE when initialize is called. It registers a URL helper
 * for temp worksheets, a connection listener, the editor for SQL and worksheet nodes, keyboard
 * accelerators, a code-template context menu and a Tools menu entry. It also registers print
 * support, script-runner command listeners, a history dock factory, a template variable and a SQL
 * opener, and finally loads the saved SQL history. A controller on the split-document command
 * keeps that command disabled while a worksheet is the active view.
 */
package oracle.dbtools.worksheet.extension;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.ISQLEditor;
import oracle.dbtools.raptor.RaptorDBAddin;
import oracle.dbtools.raptor.export.data.DataMover;
import oracle.dbtools.raptor.newscriptrunner.CommandRegistry;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.newscriptrunner.commands.RePopulateNLSMap;
import oracle.dbtools.raptor.templates.TemplateVariableHandler;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.TNSPing;
import oracle.dbtools.worksheet.WorksheetResources;
import oracle.dbtools.worksheet.commands.HistoryActionProvider;
import oracle.dbtools.worksheet.commands.SetServerOutputForDBMSTab;
import oracle.dbtools.worksheet.commands.SetWorkSheetTab;
import oracle.dbtools.worksheet.editor.CodeTemplatesMenu;
import oracle.dbtools.worksheet.editor.OpenWorksheetWizard;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.dbtools.worksheet.editor.WorksheetOpenController;
import oracle.dbtools.worksheet.sqlhistory.SqlEditorHistory;
import oracle.dbtools.worksheet.sqlhistory.SqlHistoryDockableFactory;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuManager;
import oracle.ide.db.model.SqlNode;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.net.URLFileSystem;
import oracle.ide.print.DocumentPrintFactory;
import oracle.ide.print.PrintManager;
import oracle.ide.util.MenuSpec;
import oracle.ide.view.View;
import oracle.ideimpl.editor.EditorManagerImpl;

/**
 * Initialization of the worksheet editor extension for the given IDE (SQL
 * worksheet)
 */
public class WorksheetAddin extends EditorAddin {

	/**
	 * Initializes the addin, the editor and the URL file system for the Worksheet
	 */
	@Override
	public void initialize() {
		// Temp worksheet URLs are resolved through this helper and show their mapped display names.
		URLFileSystem.registerHelper(WorksheetURLFileSystemHelper.PROTOCOL, new WorksheetURLFileSystemHelper());
		Connections.getInstance().addConnectionListener(new WorksheetConnectionListener());
		
		// Register the editor with Ide so it knows when to show the worksheet i.e.
		// sql node selected
		EditorManager.getEditorManager().register(this, new Class[] {  SqlNode.class, WorksheetNode.class });

		// The accelerator definition file is located through this class's own class loader.
		KeyStrokeContextRegistry registry = Ide.getKeyStrokeContextRegistry();
		HistoryActionProvider.initMenu();
		registry.addAcceleratorDefinitionFile(getClass().getClassLoader(), "/oracle/dbtools/worksheet/editor/accelerators.xml");

		
		final EditorManager editorManager = EditorManager.getEditorManager();
		editorManager.getContextMenu().addContextMenuListener(CodeTemplatesMenu.getInstance());
		
		// Add to the Tools menu
		IdeAction action = IdeAction.find("Worksheet.New");
		// Worksheet.New must already be defined for find to return it; the item takes the
		// Tools-menu weight and goes into the Tools menu.
		JMenuItem menuItem = Ide.getMenubar().createMenuItem(action, MenuConstants.WEIGHT_TOOLS_MENU);
		Ide.getMenubar().add(menuItem, MenuManager.getJMenu("Tools"));

		// Disable Split Document action for the worksheet.
		disableSplitDocumentAction();
		
		PrintManager printManager = PrintManager.getPrintManager();
		// Printing a Worksheet view goes through the generic DocumentPrintFactory.
		printManager.registerDocumentPrintFactory(Worksheet.class, DocumentPrintFactory.class );
		
		// Add command listener for custom sql commands
		CommandRegistry.addListener(SetWorkSheetTab.class, SQLCommand.StmtSubType.G_S_SET_WORKSHEETNAME);
		// DataMover, TNSPing and RePopulateNLSMap listen for the all-events subtype.
		// SetWorkSheetTab listens only for the set-worksheet-name subtype, and
		// SetServerOutputForDBMSTab only for the before/after-script subtype.
		CommandRegistry.addListener(DataMover.class, SQLCommand.StmtSubType.G_S_FORALLEVENTS_STMTSUBTYPE);
		CommandRegistry.addListener(TNSPing.class, SQLCommand.StmtSubType.G_S_FORALLEVENTS_STMTSUBTYPE);
		CommandRegistry.addListener(RePopulateNLSMap.class, SQLCommand.StmtSubType.G_S_FORALLEVENTS_STMTSUBTYPE);

		CommandRegistry.addListener(SetServerOutputForDBMSTab.class, SQLCommand.StmtSubType.G_S_BEFOREAFTER_SCRIPT);
		WorksheetOpenController.init();
		// If registering the history dock factory fails, the failure is logged as a warning with
		// the first stack frame as the message, and the rest of initialization still runs.
		try {
			DockStation.getDockStation().registerDockableFactory("SQLHISTORY_VIEW_TYPE", new SqlHistoryDockableFactory());
		} catch (Exception e) {
			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
		}
		
		// Templates that use the #user# variable have it filled in by ConnectionVarHandler.
		TemplateVariableHandler.getVariablesMap().put("#user#", ConnectionVarHandler.class);
	
		// Other parts of the program can open SQL text in a new temporary worksheet through this
		// opener.
		RaptorDBAddin.registerSqlOpener(new ISQLEditor() {
			
			@Override
			public View openNewEditor(String scriptText, String connectionName) {
				// The wizard takes the connection name first and the script second, which is the
				// reverse of this method's parameters.
				return OpenWorksheetWizard.openNewTempWorksheet(connectionName, scriptText);
			}
		});
		// Loads the saved history into the shared table model and sets up its panel; this runs
		// after the history dock factory has been registered.
		SqlEditorHistory.getInstance().init();
	}

	/**
	 * Attaches a controller to the shared split-document command that affects the command only
	 * when the context view is a worksheet.
	 */
	private void disableSplitDocumentAction() {
		final IdeAction splitDocumentCmd = IdeAction.get(EditorManagerImpl.SPLIT_DOCUMENT_CMD_ID);
		splitDocumentCmd.addController(new Controller() {
			@Override
			public boolean handleEvent(IdeAction ideAction, Context context) {
				// This controller never handles the command itself.
				return false;
			}

			@Override
			public boolean update(IdeAction ideAction, Context context) {
				final View view = context.getView();
				if (view != null) {
					// For a worksheet view the command is disabled and true is returned to mark
					// the update as handled. With no view, or any other view, false leaves the
					// enabled state untouched.
					if (view instanceof Worksheet) {
						ideAction.setEnabled(false);
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Returns the editor class, Worksheet.class
	 */
	@Override
	public Class<Worksheet> getEditorClass() {
		return Worksheet.class;
	}

	@Override
	public MenuSpec getMenuSpecification() {
		// The menu label is the WORKSHEET_NEW resource text with its mnemonic marker stripped.
		return new MenuSpec(StringUtils.stripMnemonic(WorksheetResources.getString("WORKSHEET_NEW")), null, null);
	}
}
