/*
 * Builds a GrantPrivilegesPanel for HR.EMP and expects no SQL until a grantee and privileges are
 * chosen. It then checks the generated GRANT statement. An OK action must run it, so that
 * all_tab_privs lists two privileges for SCOTT.
 */
package oracle.dbtools.raptor.dialogs.grants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;

import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;

import org.junit.Test;

public class GrantPrivilegesPanelTest {
	@Test
	public void grantsTheChosenPrivilegesOnOk() throws Exception {
		String conn = TestConnections.register("grantpanel");
		TestConnections.run(conn, "create table emp (id number)", "create user scott password 'tiger'");
		GrantPrivilegesPanel panel = new GrantPrivilegesPanel(new DBObject(TestConnections.url(conn, "TABLE", "EMP")));
		assertNull(panel.getSql());
		// The first two privilege checkboxes give SELECT and INSERT in that order, and the
		// lower-case grantee appears upper-cased in the statement.
		panel._grantee.setText("scott");
		panel._privileges.get(0).setSelected(true);
		panel._privileges.get(1).setSelected(true);
		assertEquals("GRANT SELECT, INSERT ON HR.EMP TO SCOTT", panel.getSql());
		// The OK action command makes the panel execute its statement and report isDone.
		panel.actionPerformed(new ActionEvent(this, 0, "OK"));
		assertTrue(panel.isDone());
		ResultSet rs = TestConnections.run(conn).createStatement()
				.executeQuery("select count(*) from all_tab_privs where grantee = 'SCOTT' and table_name = 'EMP'");
		rs.next();
		assertEquals(2, rs.getInt(1));
	}
}
