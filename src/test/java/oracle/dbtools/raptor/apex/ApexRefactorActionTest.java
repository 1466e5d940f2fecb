/*
 * Creates a page-process table in a registered test connection with one long process and one short
 * one. The program's SQL opener is pointed at a View whose editor pane receives text. The test
 * then runs the refactor action on application 100 and checks what it writes. The long process
 * must become a procedure in a package named from the application name without spaces, with its
 * bind variables as parameters, and the page process rewritten to call it. The short one must not
 * appear.
 */
package oracle.dbtools.raptor.apex;

import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.ISQLEditor;
import oracle.dbtools.raptor.RaptorDBAddin;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.view.View;
import oracle.javatools.editor.BasicEditorPane;

import org.junit.Test;

public class ApexRefactorActionTest {
	/** The worksheet stand-in the action writes into. */
	static class Sheet extends View implements FindableEditor {
		final BasicEditorPane pane = new BasicEditorPane();

		public BasicEditorPane getFocusedEditorPane() {
			return pane;
		}

		public Component getGUI() {
			return pane;
		}
	}

	@Test
	public void turnsLongPageProcessesIntoPackagedProcedures() throws Exception {
		String conn = TestConnections.register("apex");
		TestConnections.run(conn, "create table apex_application_page_proc (application_id number, page_name varchar2(100), "
				+ "process_id number, process_name varchar2(100), process_source clob)",
				"insert into apex_application_page_proc values (100, 'Home', 1, 'Save Order', "
						+ "'begin update orders set status = :P1_STATUS where id = :P1_ID; :P1_MSG := ''saved order''; end;')",
				"insert into apex_application_page_proc values (100, 'Home', 2, 'short', 'null;')", "commit");
		final Sheet sheet = new Sheet();
		// Every request for a new editor returns the same sheet, whatever text or connection name
		// is passed.
		RaptorDBAddin.registerSqlOpener(new ISQLEditor() {
			public View openNewEditor(String text, String connectionName) {
				return sheet;
			}
		});
		ApexRefactorAction action = new ApexRefactorAction();
		DBObject app = new DBObject(TestConnections.url(conn, "APEX_APPLICATION", "100"));
		app.getDictionary().put("APPLICATION_ID", 100);
		app.getDictionary().put("APPLICATION_NAME", "Order Entry");
		action.setDBObject(app);
		action.launch();
		String text = "";
		// Up to 100 polls 50 ms apart. The empty invokeAndWait lets queued event-thread work
		// finish before the text is read, and the loop ends once the update statement appears.
		for (int i = 0; i < 100 && !text.contains("update apex_application_page_proc"); i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
			text = sheet.pane.getText();
		}
		// P1_MSG is assigned in the block, so it becomes in out; the binds that are only read
		// become in.
		assertTrue(text, text.contains("create package OrderEntry as \nprocedure Save_Order(P1_STATUS in varchar2, P1_ID in varchar2, P1_MSG in out varchar2);"));
		assertTrue(text, text.contains("create package body OrderEntry as \nprocedure Save_Order"));
		assertTrue(text, text.contains("process_source = \n'begin OrderEntry.Save_Order(:P1_STATUS, :P1_ID, :P1_MSG); end;'"));
		assertTrue(text, !text.contains("short"));
	}
}
