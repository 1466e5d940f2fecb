/*
 * Runs Scenario in a started program through UiTestSupport. It searches connection find for EM in
 * the RecentObjectsWindow, waits for the result list, clicks each of the first two results and
 * records what three tabs of the opened viewer show. The test then compares the report: the found
 * names, and for each clicked object a digest of its Dependencies, Grants and Property tabs
 * followed by the number of distinct viewer nodes.
 */
package oracle.dbtools.raptor.oviewer.recent;

import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.onEdt;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.viewerNodes;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.dbtools.worksheet.WorksheetTestSupport;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * Find Database Object in the started program (under Xvfb): pick a connection, search, click a
 * found object; its viewer shows the Dependencies, Grants and Property tabs of that object, and
 * they follow the unpinned viewer to the next object clicked.
 */
public class FindDatabaseObjectTest {

	@Test
	public void searchOpensTheObjectWithItsTabs() throws Exception {
		Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("oviewer-find").toFile());
		assertEquals(r.toString(), "EMP,EMP_V", r.get("found"));
		// A count of 1 after each click shows that the second object replaced the first in the
		// same unpinned viewer.
		assertEquals(r.toString(), "Dependencies [] [EMP_V]|Grants [SELECT,PUBLIC]|Property [EMP] 1", r.get("EMP"));
		assertEquals(r.toString(), "Dependencies [EMP] []|Grants []|Property [EMP_V] 1", r.get("EMP_V"));
	}

	public static class Scenario implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			TestConnections.register("find");
			TestConnections.run("find", "create table emp(id number)", "create view emp_v as select * from emp",
					"create table dept(id number)", "grant select on emp to public");
			final RecentObjectsWindow window = RecentObjectsWindow.getInstance();
			onEdt(() -> {
				window.show();
				UiTestSupport.find((Container) window.getGUI(), JComboBox.class, null).setSelectedItem("find");
				UiTestSupport.find(window.getSearch(), JTextField.class, null).setText("EM");
				for (Component c : window.getSearch().getComponents()) {
					if (c instanceof JButton) {
						((JButton) c).doClick();
					}
				}
				return null;
			});
			JList found = window.getSearch().getList();
			// The list is polled every 50 ms for up to 100 rounds, about five seconds in all,
			// until it holds two entries.
			for (int i = 0; i < 100 && found.getModel().getSize() < 2; i++) {
				Thread.sleep(50);
			}
			// The regex removes everything up to the last slash within each comma-separated part,
			// keeping only the trailing name; for example x/y/EMP becomes EMP.
			report.put("found", onEdt(() -> found.getModel().getElementAt(0) + "," + found.getModel().getElementAt(1))
					.replaceAll("[^,]*/", ""));
			report.put("EMP", click(found, 0) + " " + viewerNodes().size());
			report.put("EMP_V", click(found, 1) + " " + viewerNodes().size());
		}

		/** Clicks the found object; what its generic tabs show of it. */
		private static String click(final JList list, final int index) throws Exception {
			return onEdt(() -> {
				list.setSelectedIndex(index);
				Rectangle cell = list.getCellBounds(index, index);
				// The click lands two pixels inside the bounds of the cell that was just selected,
				// with a click count of one.
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
				Container c = (Container) oracle.ide.editor.EditorManager.getEditorManager().getCurrentEditor().getGUI();
				// Walks up from the current editor's GUI to the enclosing tab pane that holds the
				// viewer's tabs.
				while (!(c instanceof JTabbedPane)) {
					c = c.getParent();
				}
				JTabbedPane tabs = (JTabbedPane) c;
				StringBuilder s = new StringBuilder();
				for (String tab : new String[] { "Dependencies", "Grants", "Property" }) {
					tabs.setSelectedIndex(tabs.indexOfTab(tab));
					s.append(s.length() > 0 ? "|" : "").append(tab);
					// Each JTable found under the selected tab adds one bracketed digest, so
					// Dependencies, which yields two tables, gives two brackets.
					for (JTable t : WorksheetTestSupport.find(tabs.getSelectedComponent(), JTable.class)) {
						s.append(' ').append(show(t, tab));
					}
				}
				return s.toString();
			});
		}

		/** Dependencies: the objects' names; Grants: privilege and grantee; Property: the object's name. */
		private static String show(JTable t, String tab) {
			StringBuilder s = new StringBuilder();
			for (int r = 0; r < t.getRowCount(); r++) {
				for (int c = 0; c < t.getColumnCount(); c++) {
					String column = t.getColumnName(c);
					// Picks cells per tab: on Dependencies any column named OBJECT_NAME ignoring
					// case; on Grants the first two columns; on Property the second column of the
					// row whose first cell is OBJECT_NAME. For example, a Grants row starting
					// SELECT, PUBLIC gives SELECT,PUBLIC.
					if (tab.equals("Dependencies") && column.equalsIgnoreCase("OBJECT_NAME")
							|| tab.equals("Grants") && (c < 2)
							|| tab.equals("Property") && c == 1 && "OBJECT_NAME".equals(t.getValueAt(r, 0))) {
						s.append(s.length() > 0 ? "," : "").append(t.getValueAt(r, c));
					}
				}
			}
			// A table with no matching cells gives [], as for the grants of EMP_V.
			return "[" + s + "]";
		}
	}
}
