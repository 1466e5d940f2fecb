/*
 * Subclasses TableBasedEditor so that updateContent declares two headers with th, two cells with
 * td and closes the row with tr. getGUI is overridden to build the panel, and the resulting model
 * is then checked.
 */
package oracle.dbtools.raptor.editors.generic;

import static org.junit.Assert.assertEquals;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.Context;
import oracle.ide.model.Node;

import org.junit.Test;

public class TableBasedEditorTest {
	@Test
	public void fillsTheTableFromHeadersCellsAndRows() throws Exception {
		String conn = TestConnections.register("tablebased");
		TestConnections.run(conn, "create table t (id number)");
		TableBasedEditor tab = new TableBasedEditor() {
			@Override
			protected void updateContent() {
				th("Column");
				th("Type");
				td("ID");
				td("NUMBER");
				tr();
			}

			@Override
			public java.awt.Component getGUI() {
				createUI();
				return getPanel();
			}
		};
		tab.setContext(new Context(new Node(TestConnections.url(conn, "TABLE", "T"))));
		tab.getGUI();
		// The model has one more column than the two headers, so the headers and cells start at
		// index 1.
		assertEquals(3, tab._model.getColumnCount());
		assertEquals("Column", tab._model.getColumnName(1));
		assertEquals("ID", tab._model.getValueAt(0, 1));
		assertEquals("NUMBER", tab._model.getValueAt(0, 2));
	}
}
