/*
 * Opens the Property tab on the DEPT table and reads the JTable inside the PropertyPanel. The
 * first row must hold Object_ID with the object's id, and a later OBJECT_NAME row must name DEPT.
 * A second update must keep the row count.
 */
package oracle.dbtools.raptor.editors.generic;

import static org.junit.Assert.assertEquals;

import javax.swing.table.TableModel;

import oracle.dbtools.raptor.controls.PropertyPanel;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.Context;
import oracle.ide.model.Node;

import org.junit.Test;

public class PropertyTest {
	@Test
	public void showsTheObjectIdThenTheObjectsProperties() throws Exception {
		String conn = TestConnections.register("props");
		TestConnections.run(conn, "create table dept (id number)");
		Property tab = new Property();
		tab.setContext(new Context(new Node(TestConnections.url(conn, "TABLE", "DEPT"))));
		PropertyPanel panel = (PropertyPanel) tab.getGUI();
		TableModel rows = ((javax.swing.JTable) ((javax.swing.JScrollPane) panel.getComponent(0)).getViewport().getView()).getModel();
		assertEquals("Object_ID", rows.getValueAt(0, 0));
		assertEquals(tab.getDbObject().getObjectId(), rows.getValueAt(0, 1));
		boolean found = false;
		// Starts at row 1 because row 0 is the id; if OBJECT_NAME occurs more than once, the last
		// occurrence decides found.
		for (int r = 1; r < rows.getRowCount(); r++) {
			if ("OBJECT_NAME".equals(rows.getValueAt(r, 0))) {
				found = "DEPT".equals(rows.getValueAt(r, 1));
			}
		}
		assertEquals(true, found);
		// showing it again does not repeat the rows
		int count = rows.getRowCount();
		tab.update(null, null);
		assertEquals(count, rows.getRowCount());
	}
}
