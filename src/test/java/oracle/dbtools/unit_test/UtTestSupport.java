package oracle.dbtools.unit_test;

import java.sql.Connection;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.boot.IdeTestSupport;

/**
 * Test support: the program started headless, a connection "name" (user HR) on a new in-memory
 * database (the repository tables come with the database stand-in), opened as the unit-test repository.
 */
public class UtTestSupport {
	public static Connection openRepository(String name) throws Exception {
		IdeTestSupport.boot();
		TestConnections.register(name);
		UtAddin.getRepositoryManager().openConnectionNoChecks(name);
		return UtAddin.getRepositoryManager().getConnection();
	}
}
