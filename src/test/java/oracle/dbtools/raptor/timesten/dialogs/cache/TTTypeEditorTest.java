/*
 * Checks how the cache group's column model, its cell editor and its renderer treat the type
 * column of a three-column table, with no window shown. The model is built from the navigator
 * object of EMP. Column 2 holds each row's chosen type, and getTTTypeNames lists a row's choices
 * with the column's own type first.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import oracle.dbtools.raptor.timesten.TTConnections;
import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.boot.IdeTestSupport;

import org.junit.Test;

/**
 * The column-type cells of a cache group's table: each column offers the TimesTen types its
 * Oracle type maps to, the default marked, a changed type in italics.
 */
public class TTTypeEditorTest {
	@Test
	public void offersTheTypesOfEachColumnAndMarksChanges() throws Exception {
		IdeTestSupport.boot();
		String conn = TestConnections.register("cgc");
		TestConnections.run(conn, "create table emp (id number(6), name varchar2(20), hired date)");
		CGCTableColsTableModel model = new CGCTableColsTableModel(TTConnections.object(conn, "TABLE", "EMP"));
		// NUMBER(6) offers itself and two integer types; VARCHAR2(20) offers only itself, so the
		// type cell of row 1 is not editable.
		assertArrayEquals(new String[] { "NUMBER(6)", "TT_INTEGER", "TT_BIGINT" }, model.getTTTypeNames(0));
		assertArrayEquals(new String[] { "VARCHAR2(20)" }, model.getTTTypeNames(1));
		assertFalse(model.isCellEditable(1, 2));

		JTable table = new JTable(model);
		TTTypeEditor editor = new TTTypeEditor(model);
		// For row 0, column 2, the combo holds the three choices of getTTTypeNames(0) and selects
		// the value passed in.
		JComboBox box = (JComboBox) editor.getTableCellEditorComponent(table, "NUMBER(6)", false, 0, 2);
		assertEquals(3, box.getItemCount());
		assertEquals("NUMBER(6)", box.getSelectedItem());
		// Index 0 is the column's own type, shown in bold as the default.
		Component first = box.getRenderer().getListCellRendererComponent(new JList(), "NUMBER(6)", 0, false, false);
		assertTrue(first.getFont().isBold());

		// Row 0 is changed away from its first choice, so its cell renders in italics, while
		// untouched row 2 does not.
		model.setValueAt("TT_INTEGER", 0, 2);
		TTTypeRenderer renderer = new TTTypeRenderer(table);
		Font changed = renderer.getTableCellRendererComponent(table, model.getValueAt(0, 2), false, false, 0, 2).getFont();
		assertTrue(changed.isItalic());
		Font kept = renderer.getTableCellRendererComponent(table, model.getValueAt(2, 2), false, false, 2, 2).getFont();
		assertFalse(kept.isItalic());
	}
}
