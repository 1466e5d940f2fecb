/*
 * Runs Scenario once for the class in a started program and shares its report map between the two
 * tests. The scenario opens tables A, B and C on connection rec, drops B, clicks an entry of the
 * recent objects list and finally re-adds the connection with its own info. It writes the list's
 * names after each step, so each entry depends on the steps before it.
 */
package oracle.dbtools.raptor.oviewer.recent;

import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.onEdt;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.open;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.viewers;
import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JList;

import oracle.dbtools.raptor.controls.sqldialog.ObjectActionController;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.model.NodeFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The recent objects window of the started program (under Xvfb): objects opened in the viewer
 * are listed newest first, a dropped one leaves the list, a click opens one; a change of their
 * connection drops all of its entries.
 */
public class RecentObjectsPanelTest {
	/**
	 * Filled once in runScenario before any test runs; both tests only read it.
	 */
	private static Map<String, String> r;

	@BeforeClass
	public static void runScenario() throws Exception {
		r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("oviewer-recent").toFile());
	}

	@Test
	public void listsOpenedObjectsNewestFirst() {
		assertEquals(r.toString(), "C,B,A", r.get("opened"));
		assertEquals(r.toString(), "C,A", r.get("dropped"));
		assertEquals(r.toString(), "A C,A", r.get("clicked"));
	}

	@Test
	public void connectionChangeDropsAllItsEntries() {
		assertEquals(r.toString(), "", r.get("connectionModified"));
	}

	public static class Scenario implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			final String conn = TestConnections.register("rec");
			TestConnections.run(conn, "create table a(id number)", "create table b(id number)", "create table c(id number)");
			// The list is taken from the window's panel before the window is shown.
			final JList list = UiTestSupport.find(RecentObjectsWindow.getInstance().getPanel(), JList.class, null);
			onEdt(() -> {
				RecentObjectsWindow.getInstance().show();
				return null;
			});
			for (String name : new String[] { "A", "B", "C" }) {
				open(TestConnections.url(conn, "TABLE", name));
			}
			report.put("opened", names(list));

			final URL b = TestConnections.url(conn, "TABLE", "B");
			final DBObject dropped = new DBObject(b);
			dropped.getObjectId();
			TestConnections.run(conn, "drop table b");
			// Uncaching B and firing the removed-from-parent event with the DBObject whose id was
			// read before the drop take B out of the list, leaving C,A.
			onEdt(() -> {
				NodeFactory.uncache(b);
				ObjectActionController.fireRemovedFromParent(conn, null, null, null, dropped);
				return null;
			});
			report.put("dropped", names(list));

			onEdt(() -> {
				// Index 1 is A in the list C,A; the report expects the viewer to show A while the
				// order stays C,A.
				list.setSelectedIndex(1);
				Rectangle cell = list.getCellBounds(1, 1);
				list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
				return null;
			});
			report.put("clicked", onEdt(() -> viewers().get(0).getViewerNode().getShortLabel()) + " " + names(list));

			// Adding the connection again under the same name with its current info is treated as
			// a change to it; the expected empty string means every entry of that connection left
			// the list.
			Connections.getInstance().addConnection(conn, Connections.getInstance().getConnectionInfo(conn));
			report.put("connectionModified", names(list));
		}

		private static String names(final JList list) throws Exception {
			return onEdt(() -> {
				StringBuilder s = new StringBuilder();
				for (int i = 0; i < list.getModel().getSize(); i++) {
					// Each element is a URL whose object name DBURLFormatHelper.getName extracts;
					// the names are joined with commas in list order.
					s.append(i > 0 ? "," : "").append(DBURLFormatHelper.getName((URL) list.getModel().getElementAt(i)));
				}
				return s.toString();
			});
		}
	}
}
