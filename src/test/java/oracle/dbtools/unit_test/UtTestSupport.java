package oracle.dbtools.unit_test;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Scanner;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.ide.boot.IdeTestSupport;

/**
 * Test support: the program started headless, a connection "name" (user HR) on a new in-memory
 * database holding the repository tables (repository.sql), opened as the unit-test repository.
 */
public class UtTestSupport {
	public static Connection openRepository(String name) throws Exception {
		IdeTestSupport.boot();
		TestConnections.register(name);
		InputStream in = UtTestSupport.class.getResourceAsStream("repository.sql");
		String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
		TestConnections.run(name, script.split(";\\s*\n"));
		UtAddin.getRepositoryManager().openConnectionNoChecks(name);
		return UtAddin.getRepositoryManager().getConnection();
	}
}
