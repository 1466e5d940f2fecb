/*
 * Opens the Grants tab on HR.EMP and reads its grid through the ResultsPanel that is the GUI's
 * first child. It then checks that a new grant shows up after updateContent.
 */
package oracle.dbtools.raptor.editors.generic;

import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import oracle.dbtools.raptor.ResultsPanel;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.Context;
import oracle.ide.model.Node;

import org.junit.Test;

public class GrantsTest {
	@Test
	public void listsTheGrantsOfTheObjectAndRequeriesOnChange() throws Exception {
		String conn = TestConnections.register("grants");
		TestConnections.run(conn, "create table emp (id number)", "create user scott password 'tiger'", "grant select on emp to public");
		Grants tab = new Grants();
		tab.setContext(new Context(new Node(TestConnections.url(conn, "TABLE", "EMP"))));
		JPanel gui = (JPanel) tab.getGUI();
		// One row for the public grant: privilege in column 0, grantee in column 1 and the owner
		// HR in column 3.
		TableModel grid = ((ResultsPanel) gui.getComponent(0)).getTable().getModel();
		assertEquals(1, grid.getRowCount());
		assertEquals("SELECT", grid.getValueAt(0, 0));
		assertEquals("PUBLIC", grid.getValueAt(0, 1));
		assertEquals("HR", grid.getValueAt(0, 3));

		TestConnections.run(conn, "grant insert on emp to scott");
		tab.updateContent();
		// The model is read from the panel again; the select to PUBLIC plus the insert to SCOTT
		// give two rows.
		assertEquals(2, ((ResultsPanel) gui.getComponent(0)).getTable().getModel().getRowCount());
	}
}
