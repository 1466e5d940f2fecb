/*
 * Checks the popup cell editors that PopupCellEditorFactory returns for each SQL type, against a
 * connection whose pics table holds one blob row. Each case gets an editor by type code and gives
 * it the connection where needed. It then sets a value and reads back getValue or getTableData.
 * The blob case also goes through an EditableResultSetTableModel. Setting the grid cell saves the
 * current bytes to a file and loads new ones, and a model save writes the loaded bytes to the
 * table.
 */
package oracle.dbtools.raptor.controls.celleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JScrollPane;

import oracle.dbtools.raptor.controls.grid.EditableResultSetTableModel;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.sql.BFILE;

import org.junit.BeforeClass;
import org.junit.Test;

public class PopupCellEditorFactoryTest {
	/**
	 * Opened once in database() and shared by every case; the bfile case also inserts a directory
	 * row through it.
	 */
	private static Connection conn;

	@BeforeClass
	public static void database() throws Exception {
		conn = TestConnections.run(TestConnections.register("popup"), "create table pics (id number, pic blob)",
				"insert into pics values (1, X'0102030405')");
	}

	@Test
	public void longTextEditorGivesTheTextWithTheChosenLineTerminator() {
		LongCharEditPanel editor = (LongCharEditPanel) PopupCellEditorFactory.getPopupCellEditor(Types.CLOB);
		editor.setValue("first\r\nsecond");
		// The \r\n given to setValue comes back as whatever getEOLChars returns, so the expected
		// text follows the editor's chosen terminator.
		assertEquals("first" + editor.getEOLChars() + "second", editor.getValue());
	}

	@Test
	public void dateTimeEditorShowsTheValueInTheSessionFormat() {
		PopupCellEditor editor = PopupCellEditorFactory.getPopupCellEditor(Types.TIMESTAMP);
		assertTrue(editor instanceof DateTimeEditPanel);
		editor.setConnection(conn);
		editor.setValue("15-MAR-24");
		assertEquals("15-MAR-24 12.00.00.000 AM", editor.getValue());
	}

	@Test
	public void blobEditorOnAGridCellSavesItToAFileAndLoadsANewValueThatIsWrittenBack() throws Exception {
		// the rows of the table as the data grid reads them
		EditableResultSetTableModel model = new EditableResultSetTableModel() {
			{
				init("select * from HR.PICS", "popup", null, null, new DBObject(TestConnections.url("popup", "TABLE", "PICS")));
				refresh();
			}
		};
		BLOBEditPanel editor = (BLOBEditPanel) PopupCellEditorFactory.getPopupCellEditor(Types.BLOB);
		editor.setConnection(conn);
		editor.setValue(model.getValueAt(0, 2));
		// The editor's property table shows 5 for the five-byte blob, and getValue hands back the
		// very object it was given.
		assertEquals("5", editor.getTableData()[0][1]);
		assertSame(model.getValueAt(0, 2), editor.getValue());

		File saved = File.createTempFile("saved", ".bin");
		File load = File.createTempFile("load", ".bin");
		Files.write(load.toPath(), new byte[] { 9, 8, 7 });
		// saveFile and loadFromURL are set directly, so no file dialog is involved. Setting the
		// model cell then writes the old bytes to saved and takes the new value from load.
		editor.saveFile = saved;
		editor.loadFromURL = load.toURI().toURL();
		model.setValueAt(editor.getValue(), 0, 2);
		assertTrue(Arrays.equals(new byte[] { 1, 2, 3, 4, 5 }, Files.readAllBytes(saved.toPath())));
		// save returns 0 when no row failed; the query that follows confirms the stored blob now
		// holds the loaded bytes.
		assertEquals(0, model.save(null, false));
		ResultSet rs = conn.createStatement().executeQuery("select pic from pics");
		rs.next();
		assertTrue(Arrays.equals(new byte[] { 9, 8, 7 }, rs.getBytes(1)));
		saved.delete();
		load.delete();
	}

	@Test
	public void bfileEditorShowsTheFileOfTheDirectoryAlias() throws Exception {
		File dir = Files.createTempDirectory("bfiles").toFile();
		Files.write(new File(dir, "note.txt").toPath(), "hello".getBytes("UTF-8"));
		// Makes the temp directory known under the alias DOCS by inserting it into
		// sys.all_directories on the test connection.
		conn.createStatement().execute("insert into sys.all_directories (directory_name, directory_path) values ('DOCS', '" + dir.getPath() + "')");
		// Type code -13 yields a BFileEditPanel, as the cast requires.
		BFileEditPanel editor = (BFileEditPanel) PopupCellEditorFactory.getPopupCellEditor(-13);
		editor.setConnection(conn);
		editor.setValue(new BFILE(conn, "DOCS", "note.txt"));
		// The rows hold, in their second column, the file name, 5 for the five characters of
		// hello, true, and the alias DOCS.
		String[][] props = editor.getTableData();
		assertEquals("note.txt", props[0][1]);
		assertEquals("5", props[1][1]);
		assertEquals("true", props[2][1]);
		assertEquals("DOCS", props[3][1]);
	}

	@Test
	public void nestedTableEditorShowsTheRows() {
		NestedTableEditPanel editor = (NestedTableEditPanel) PopupCellEditorFactory.getPopupCellEditor(Types.ARRAY);
		// The first list is the header row, so three lists become two table rows with columns ID
		// and NAME.
		List<List<?>> rows = Arrays.<List<?>> asList(Arrays.asList("ID", "NAME"), Arrays.asList(1, "ann"), Arrays.asList(2, "bob"));
		editor.setConnection(conn);
		editor.setValue(rows);
		// the shared editor shows only the last value's table
		editor.setValue(rows);
		// Setting the same rows twice still leaves one component, so each setValue replaces the
		// earlier table instead of adding another.
		assertEquals(1, editor.getComponentCount());
		JTable table = (JTable) ((JScrollPane) editor.getComponent(editor.getComponentCount() - 1)).getViewport().getView();
		assertEquals(2, table.getRowCount());
		assertEquals("NAME", table.getColumnName(1));
		assertEquals("bob", table.getValueAt(1, 1));
	}
}
