/*
 * Checks EditableResultSetTableModel on an emp table. open() initialises and refreshes the model
 * for HR.EMP. Edits, deletions and inserts are staged in the model and written by save. rows()
 * reads the table back as id=name pairs for comparison. The cases cover a successful save with its
 * SQL log, a failing row that undoes the whole save, and a save kept uncommitted until rollback.
 */
package oracle.dbtools.raptor.controls.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

public class EditableResultSetTableModelTest {
	/**
	 * init sets the query, connection and object, and refresh then loads the rows, so callers get
	 * a filled model.
	 */
	private static EditableResultSetTableModel open(String conn) {
		EditableResultSetTableModel model = new EditableResultSetTableModel();
		model.init("select * from HR.EMP", conn, null, null, new DBObject(TestConnections.url(conn, "TABLE", "EMP")));
		model.refresh();
		return model;
	}

	/**
	 * Rows ordered by id are joined with spaces, e.g. (1,'ann') and (2,'bob') give 1=ann 2=bob; an
	 * empty table gives an empty string.
	 */
	private static String rows(Connection c) throws Exception {
		ResultSet rs = c.createStatement().executeQuery("select id, name from emp order by id");
		StringBuilder b = new StringBuilder();
		while (rs.next()) {
			b.append(rs.getInt(1)).append('=').append(rs.getString(2)).append(' ');
		}
		return b.toString().trim();
	}

	@Test
	public void editsInsertsAndDeletesRowsAndSavesThemInOneTransaction() throws Exception {
		String conn = TestConnections.register("grid");
		Connection c = TestConnections.run(conn, "create table emp (id number primary key, name varchar2(5))",
				"insert into emp values (1, 'ann')", "insert into emp values (2, 'bob')", "commit");
		EditableResultSetTableModel model = open(conn);
		// Column 0 is a hidden ROWID, so id sits at column 1 and name at column 2.
		assertEquals("ROWID", model.getColumnName(0));
		assertTrue(model.getGridColumns().get(0).isHidden());
		assertEquals(2, model.getRowCount());
		assertTrue(model.isCellEditable(0, 2));

		// Row 1 is renamed, row 0 is deleted and a row is added at index 2; that third row's
		// header reads +3.
		model.setValueAt("carl", 1, 2);
		model.markRowDeleted(0, true);
		model.addRow(2);
		model.setValueAt("3", 2, 1);
		model.setValueAt("dan", 2, 2);
		assertEquals("+3", model.getRowHeaderModel().getValueAt(2, 0));
		// No errors, so the table keeps bob renamed to carl plus the new dan, and ann is gone.
		assertEquals(0, model.save(null, false));
		assertEquals("2=carl 3=dan", rows(c));
		// One log entry per change, with the delete first and the insert last; the insert quotes
		// both values as strings.
		assertEquals(3, model.getLog().size());
		assertTrue(model.getLog().get(0).startsWith("DELETE FROM HR.EMP WHERE ROWID = "));
		assertEquals("INSERT INTO HR.EMP (ID, NAME) VALUES ('3', 'dan')", model.getLog().get(2));
	}

	@Test
	public void aFailingRowRollsTheWholeSaveBack() throws Exception {
		String conn = TestConnections.register("gridfail");
		Connection c = TestConnections.run(conn, "create table emp (id number primary key, name varchar2(5))",
				"insert into emp values (1, 'ann')", "insert into emp values (2, 'bob')", "commit");
		EditableResultSetTableModel model = open(conn);
		model.markRowDeleted(0, true);
		// much too long has 13 characters, over the varchar2(5) limit, so this update fails. save
		// returns 1 and only row 1 is flagged. The deletion of row 0 is undone as well, leaving
		// both rows.
		model.setValueAt("much too long", 1, 2);
		assertEquals(1, model.save(null, false));
		assertTrue(model.isRowError(1));
		assertFalse(model.isRowError(0));
		assertEquals("1=ann 2=bob", rows(c));
	}

	@Test
	public void keepsUncommittedChangesUntilRollback() throws Exception {
		String conn = TestConnections.register("gridrollback");
		Connection c = TestConnections.run(conn, "create table emp (id number primary key, name varchar2(5))",
				"insert into emp values (1, 'ann')", "commit");
		EditableResultSetTableModel model = open(conn);
		model.setValueAt("amy", 0, 2);
		// With true the transaction stays open. save succeeds yet isChanged stays true, and
		// rollback brings back ann.
		assertEquals(0, model.save(null, true));
		assertTrue(model.isChanged());
		model.rollback();
		assertEquals("1=ann", rows(c));
	}
}
