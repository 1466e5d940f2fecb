/*
 * Drives DBObjectSearch on a connection holding two tables and a view. The schema combo and the
 * filter field are taken from the panel's direct children, and the schema list is loaded. After
 * filtering, the result list is polled until two matches arrive, then the names, types and
 * rendered label are checked.
 */
package oracle.dbtools.raptor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

public class DBObjectSearchTest {
	@Test
	public void listsTheSchemasAndFindsTheObjectsMatchingTheFilter() throws Exception {
		String conn = TestConnections.register("search");
		TestConnections.run(conn, "create table emp (id number)", "create view emp_v as select * from emp", "create table dept (id number)");
		final DBObjectSearch search = new DBObjectSearch(conn);
		JComboBox schemas = null;
		JTextField text = null;
		// If a type occurs more than once among the children, the last one found is kept.
		for (Component c : search.getComponents()) {
			if (c instanceof JComboBox) {
				schemas = (JComboBox) c;
			} else if (c instanceof JTextField) {
				text = (JTextField) c;
			}
		}
		assertEquals("HR", schemas.getSelectedItem());
		((oracle.dbtools.raptor.models.SQLComboxModel) schemas.getModel()).load();
		assertTrue(schemas.getModel().getSize() >= 3);
		assertEquals("HR", schemas.getSelectedItem());

		text.setText("em");
		search.filter();
		ListModel found = search.getList().getModel();
		// The filter fills the list asynchronously. The loop runs up to 100 rounds of a 50 ms
		// sleep, about five seconds. Each round ends with an empty invokeAndWait that lets pending
		// event-thread updates finish before the size is read again.
		for (int i = 0; i < 100 && found.getSize() < 2; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		}
		assertEquals(2, found.getSize());
		// The filter em matches EMP and EMP_V but not DEPT; the table comes first and the view
		// second.
		assertEquals("EMP", DBURLFormatHelper.getName((URL) found.getElementAt(0)));
		assertEquals("VIEW", DBURLFormatHelper.getType((URL) found.getElementAt(1)));
		Component shown = search.getList().getCellRenderer().getListCellRendererComponent(search.getList(), found.getElementAt(0), 0, false, false);
		assertEquals("<html><b>EMP</b></html>", ((javax.swing.JLabel) shown).getText());
	}
}
