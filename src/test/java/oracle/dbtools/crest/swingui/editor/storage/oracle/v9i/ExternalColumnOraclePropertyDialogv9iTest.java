/*
 * Builds an in-memory model holding one storage design, an external table and one of its columns,
 * then opens the column's property dialog on the Swing event thread. It checks that each widget
 * shows the column's values, edits several widgets and presses OK, then checks the values were
 * written back to the column. Widgets without a field are found by walking the content pane.
 * Package-level fields such as cbDatatype are read directly, which works because the test sits in
 * the dialog's package.
 */
package oracle.dbtools.crest.swingui.editor.storage.oracle.v9i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.RDBMSType;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableColumnOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.StorageDesignOraclev9i;
import oracle.dbtools.crest.swingui.ApplicationView;

public class ExternalColumnOraclePropertyDialogv9iTest {

	/**
	 * Depth-first search that appends each component of the given type, in container order, to
	 * found and returns that same list. A match that is itself a container is still searched, so
	 * nested matches follow their parent. Callers take get(0), so the first text field in layout
	 * order must be the name field.
	 */
	private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				find((Container) child, type, found);
		}
		return found;
	}

	@Test
	public void showsAColumnAndSavesAnEdit() throws Exception {
		Model model = new Model();
		StorageDesignOraclev9i design = new StorageDesignOraclev9i(model.getDesign(), new RDBMSSite("site", RDBMSType.ORACLE9I));
		model.addStorageDesign(design);
		ExternalTableOraclev9i table = (ExternalTableOraclev9i) design.getExternalTableSet().createExternalTable();
		table.setName("EMP_EXT");
		ExternalTableColumnOraclev9i col = (ExternalTableColumnOraclev9i) design.getExternalColumnSet().createExternalColumn();
		col.setName("ENAME");
		col.setExternalTable(table);
		col.setDatatype("VARCHAR2");
		col.setSize(20);
		col.setUnits("CHAR");
		col.setInlineConstraint("NOT NULL");
		col.setComment("name");
		// A one-element array lets the lambda, which may only capture effectively final locals,
		// hand the dialog back from the event thread.
		final ExternalColumnOraclePropertyDialogv9i[] dialog = new ExternalColumnOraclePropertyDialogv9i[1];

		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new ExternalColumnOraclePropertyDialogv9i(new ApplicationView(model), design, col);
			// Non-modal so setVisible returns at once instead of blocking invokeAndWait until the
			// dialog closes.
			dialog[0].setModal(false);
			dialog[0].setVisible(true);
		});
		ExternalColumnOraclePropertyDialogv9i d = dialog[0];
		assertTrue(d.getTitle().endsWith("ENAME"));
		JTextField tfName = find(d.getContentPane(), JTextField.class, new ArrayList<JTextField>()).get(0);
		JTextArea comments = find(d.getContentPane(), JTextArea.class, new ArrayList<JTextArea>()).get(0);
		// The OK button is picked by the look and feel's OK text, so this lookup follows the
		// running locale.
		JButton ok = find(d.getContentPane(), JButton.class, new ArrayList<JButton>()).stream()
				.filter(b -> UIManager.getString("OptionPane.okButtonText").equals(b.getText())).findFirst().get();
		assertEquals("ENAME", tfName.getText());
		assertEquals("VARCHAR2", d.cbDatatype.getSelectedItem());
		// getIndexOf returns -1 when the item is absent, so "CLOB" must not be among the offered
		// datatypes.
		assertEquals(-1, ((javax.swing.DefaultComboBoxModel) d.cbDatatype.getModel()).getIndexOf("CLOB"));
		assertEquals("NOT NULL", d.tfInlineConstraint.getText());
		assertEquals(20, d.ifSize.getIntValue());
		assertEquals("CHAR", d.cbUnits.getSelectedItem());
		assertEquals("name", comments.getText());

		// doClick runs the OK action synchronously on the event thread, so the column is updated
		// by the time invokeAndWait returns.
		SwingUtilities.invokeAndWait(() -> {
			tfName.setText("FULL_NAME");
			d.cbDatatype.setSelectedItem("NUMBER");
			d.ifPreciosion.setValue(8);
			d.ifScale.setValue(2);
			comments.setText("edited");
			ok.doClick();
		});

		assertFalse(d.isDisplayable());
		assertEquals("FULL_NAME", col.getName());
		assertEquals("NUMBER", col.getDatatype());
		assertEquals(8, col.getPrecision());
		assertEquals(2, col.getScale());
		// Units were not edited, so "CHAR" survives the switch to NUMBER.
		assertEquals("CHAR", col.getUnits());
		assertEquals("edited", col.getComment());
		// Disposes every window still open, including any opened for the ApplicationView, so none
		// outlives the test.
		for (Window w : Window.getWindows())
			w.dispose();
	}
}
