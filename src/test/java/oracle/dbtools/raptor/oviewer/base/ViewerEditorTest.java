/*
 * Drives the object viewer in two ways. openPinAndRefresh runs Scenario inside a started program
 * through UiTestSupport, which fills a string map that the test then compares.
 * showingAgainCleansUpOnce boots the IDE in process and counts cleanUp calls on one DataViewer.
 * Scenario steps through open, opening another object, pin, reopen, reload and drop, writing one
 * report entry after each step, so each entry reflects the state left by all earlier steps.
 */
package oracle.dbtools.raptor.oviewer.base;

import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.onEdt;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.open;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.rows;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.tab;
import static oracle.dbtools.raptor.oviewer.ViewerTestSupport.viewerNodes;
import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import oracle.dbtools.raptor.controls.sqldialog.ObjectActionController;
import oracle.dbtools.raptor.oviewer.table.DataViewer;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.Context;
import oracle.ide.boot.IdeTestSupport;
import oracle.ide.controls.ToggleToolButton;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ideimpl.UiTestSupport;

import org.junit.Test;

/**
 * Open a table in the object viewer of the started program (under Xvfb): it shows the table; the
 * unpinned viewer moves to the next object opened, a pinned one keeps its object; a reload of the
 * object refreshes its viewer; a drop of the object closes its viewer.
 */
public class ViewerEditorTest {

	@Test
	public void openPinAndRefresh() throws Exception {
		Map<String, String> r = UiTestSupport.run(Scenario.class, Files.createTempDirectory("oviewer").toFile());
		// Each entry is built by Scenario below: the short label, a colon, then the rows from
		// ViewerTestSupport.rows, with commas between cells and semicolons between rows.
		assertEquals(r.toString(), "EMP:1,KING;2,SCOTT", r.get("opened"));
		// The same DataViewer now shows DEPT with its one row, and the trailing 1 is the count of
		// distinct viewer nodes: the unpinned viewer was reused.
		assertEquals(r.toString(), "DEPT:7,SALES 1", r.get("unpinned"));
		assertEquals(r.toString(), "true DEPT EMP 2", r.get("pinned"));
		assertEquals(r.toString(), "7,SALES;8,OPS", r.get("refreshed"));
		assertEquals(r.toString(), "1 EMP", r.get("dropped"));
	}

	/** Showing a viewer again does not add another close listener: the viewer cleans up once. */
	@Test
	public void showingAgainCleansUpOnce() throws Exception {
		IdeTestSupport.boot();
		String conn = TestConnections.register("ovsync");
		TestConnections.run(conn, "create table t(id number)");
		ViewerNode node = new ViewerNode();
		node.open();
		node.setBaseNode(NodeFactory.findOrCreate(Node.class, TestConnections.url(conn, "TABLE", "T")));
		// A one-element array lets the anonymous subclass increment a count that the test method
		// reads afterwards.
		final int[] cleanUps = { 0 };
		DataViewer viewer = new DataViewer() {
			@Override
			protected void cleanUp() {
				cleanUps[0]++;
				super.cleanUp();
			}
		};
		viewer.setContext(Context.newIdeContext(node));
		viewer.open();
		// Three show and hide cycles; if each show added a close listener, closing the node would
		// call cleanUp three times instead of once.
		for (int i = 0; i < 3; i++) {
			viewer.editorShown();
			viewer.editorHidden();
		}
		node.close();
		assertEquals(1, cleanUps[0]);
	}

	public static class Scenario implements UiTestSupport.Scenario {
		public void run(Map<String, String> report) throws Exception {
			final String conn = TestConnections.register("ov");
			TestConnections.run(conn, "create table emp(id number primary key, name varchar2(20))",
					"insert into emp values (1, 'KING')", "insert into emp values (2, 'SCOTT')",
					"create table dept(id number, dname varchar2(20))", "insert into dept values (7, 'SALES')", "commit");
			URL emp = TestConnections.url(conn, "TABLE", "EMP");
			final URL dept = TestConnections.url(conn, "TABLE", "DEPT");

			final DataViewer data = tab(open(emp), DataViewer.class);
			report.put("opened", data.getViewerNode().getShortLabel() + ":" + rows(data.getTable()));

			open(dept);
			report.put("unpinned", data.getViewerNode().getShortLabel() + ":" + rows(data.getTable()) + " " + viewerNodes().size());

			onEdt(() -> {
				// The first ToggleToolButton in the viewer's GUI is clicked, pinning the viewer to
				// DEPT, so the next open of EMP needs a second viewer and the node count becomes
				// 2.
				UiTestSupport.find((Container) data.getGUI(), ToggleToolButton.class, null).doClick();
				return null;
			});
			ViewerEditor other = open(emp);
			report.put("pinned", data.getViewerNode().getPinned() + " " + data.getViewerNode().getShortLabel() + " "
					+ other.getViewerNode().getShortLabel() + " " + viewerNodes().size());

			TestConnections.run(conn, "insert into dept values (8, 'OPS')", "commit");
			onEdt(() -> {
				// The reload is fired with a DBObject for DEPT after a new row is committed, so
				// the pinned viewer's rows grow from one to two.
				ObjectActionController.fireReload(conn, null, null, null, new DBObject(dept));
				return null;
			});
			report.put("refreshed", rows(data.getTable()));

			// getObjectId is called before the drop, while the table still exists, so the DBObject
			// holds its id for the removal event.
			final DBObject dropped = new DBObject(NodeFactory.find(dept));
			dropped.getObjectId();
			TestConnections.run(conn, "drop table dept");
			onEdt(() -> {
				// The node is taken out of the cache before the removal event is fired; the
				// expected report leaves one viewer node, on EMP.
				NodeFactory.uncache(dept);
				ObjectActionController.fireRemovedFromParent(conn, null, null, null, dropped);
				return null;
			});
			report.put("dropped", viewerNodes().size() + " " + viewerNodes().get(0).getShortLabel());
		}
	}
}
