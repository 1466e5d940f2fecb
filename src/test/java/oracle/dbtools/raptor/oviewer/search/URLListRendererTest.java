/*
 * Builds object URLs on a registered connection and reads the label text that URLListRenderer
 * gives them. The tests check when the schema is shown or left off and the markup placed around a
 * filter hit.
 */
package oracle.dbtools.raptor.oviewer.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JList;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

/**
 * How an object URL is shown in the recent objects and search lists: [schema.]name, the schema
 * left off for the connection's user, and a column filter hit highlighted.
 */
public class URLListRendererTest {

	private static String render(String catalog, String schema, String name) {
		String conn = TestConnections.register("rend");
		// The inner call builds the TABLE folder URL for the catalog and schema, and the outer
		// call adds the object name.
		URL url = DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", conn, catalog, schema, "TABLE"), name);
		return ((JLabel) new URLListRenderer().getListCellRendererComponent(new JList(), url, 0, false, false)).getText();
	}

	@Test
	public void schemaShownOnlyForOtherUsers() {
		assertEquals("<html><b>EMP</b></html>", render(null, "HR", "EMP"));
		assertEquals("<html><b>SCOTT.DEPT</b></html>", render(null, "SCOTT", "DEPT"));
	}

	@Test
	public void columnFilterHitHighlighted() throws Exception {
		byte[] filter = "12003,null,EMP,ENAME\uFFFF%NAM%".getBytes("UTF-8");
		StringBuilder catalog = new StringBuilder();
		// Encodes each UTF-8 byte as two letters, high nibble then low, each being 'a' plus the
		// nibble value; byte 0x31 gives d then b.
		for (byte b : filter) {
			catalog.append((char) ('a' + ((b >> 4) & 15))).append((char) ('a' + (b & 15)));
		}
		String text = render(catalog.toString(), "HR", "EMP");
		assertTrue(text, text.startsWith("<html><font bgcolor=#dddddd>E</font><font bgcolor=#bbffbb>NAM</font><font bgcolor=#dddddd>E</font> in EMP <b>EMP</b>"));
	}
}
