/*
 * Checks one named connection on an in-memory database. It opens only on request and is then
 * reused, maps back to its name and starts with auto-commit off. Its lock is taken by name and
 * released by connection. Its URL is saved to connections.properties in the user directory.
 */
package oracle.dbtools.raptor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.util.Properties;

import oracle.dbtools.util.Resource;

import org.junit.Test;

public class ConnectionsTest {
	@Test
	public void opensANamedConnectionOnceAndSharesItsLock() throws Exception {
		String name = TestConnections.register("named");
		Connections conns = Connections.getInstance();
		// With false, only an already open connection is returned, so before the first open this
		// is null.
		assertNull(conns.getConnection(name, false));
		Connection conn = conns.getConnection(name);
		assertSame(conn, conns.getConnection(name, false));
		assertEquals(name, conns.getConnectionName(conn));
		assertTrue(conns.isOracle(name));
		assertFalse(conn.getAutoCommit());

		// Locking by name and unlocking by connection act on one shared lock.
		assertTrue(conns.lock(name));
		assertTrue(conns.getLock(conn).isHeldByCurrentThread());
		conns.unlock(conn);
		assertFalse(conns.getLock(conn).isLocked());

		Properties saved = new Properties();
		saved.load(new FileInputStream(new File(Resource.raptorUser, "connections.properties")));
		assertEquals("jdbc:oracle:thin:@mem:named", saved.getProperty("named.url"));
	}
}
