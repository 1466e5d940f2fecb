/*
 * Shows the Dependencies tab's two tables for views built on one another. _model lists what the
 * object references and _model2 what references it. The context is then switched from EMP_V to
 * EMP_VV, and update reloads both tables.
 */
package oracle.dbtools.raptor.editors.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.Context;
import oracle.ide.model.Node;

import org.junit.Test;

public class DependenciesTest {
	/**
	 * Finds the column by case-insensitive name, keeping the last match, and returns its values in
	 * row order. An unknown name leaves col at -1, which is then passed to getValueAt.
	 */
	private static List<Object> column(TableModel model, String name) {
		int col = -1;
		for (int i = 0; i < model.getColumnCount(); i++) {
			if (model.getColumnName(i).equalsIgnoreCase(name)) {
				col = i;
			}
		}
		List<Object> values = new ArrayList<Object>();
		for (int r = 0; r < model.getRowCount(); r++) {
			values.add(model.getValueAt(r, col));
		}
		return values;
	}

	@Test
	public void showsWhatTheObjectReferencesAndWhatReferencesIt() throws Exception {
		String conn = TestConnections.register("deps");
		TestConnections.run(conn, "create table emp (id number, name varchar2(20))", "create view emp_v as select * from emp",
				"create view emp_vv as select id from emp_v");
		Dependencies tab = new Dependencies();
		tab.setContext(new Context(new Node(TestConnections.url(conn, "VIEW", "EMP_V"))));
		// getGUI loads both tables for the current context.
		tab.getGUI();
		// EMP_V references EMP; EMP_VV references EMP_V
		assertEquals(1, tab._model.getRowCount());
		assertEquals("EMP", column(tab._model, "OBJECT_NAME").get(0));
		assertEquals("EMP_VV", column(tab._model2, "OBJECT_NAME").get(0));

		tab.setContext(new Context(new Node(TestConnections.url(conn, "VIEW", "EMP_VV"))));
		tab.update(null, null);
		// EMP_VV reaches EMP through EMP_V and both are listed, so indirect references appear too;
		// nothing references EMP_VV.
		assertTrue(column(tab._model, "OBJECT_NAME").containsAll(java.util.Arrays.asList("EMP_V", "EMP")));
		assertEquals(0, tab._model2.getRowCount());
	}
}
