package oracle.dbtools.raptor.utils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;

/**
 * Test support: a private user directory, and named connections to fresh in-memory H2 databases
 * through the Oracle stand-in driver.
 */
public class TestConnections {
	/**
	 * Points the user directory (settings of connections and preferences) at a new temporary
	 * directory, once; call before any settings are read.
	 */
	public static synchronized void useTempUserDir() {
		if (System.getProperty("ide.user.dir") == null) {
			try {
				File dir = Files.createTempDirectory("dbtest").toFile();
				dir.deleteOnExit();
				System.setProperty("ide.user.dir", dir.getPath());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Registers connection "name" as user HR on a new in-memory database of that name.
	 */
	public static String register(String name) {
		useTempUserDir();
		Properties p = new Properties();
		p.setProperty("url", "jdbc:oracle:thin:@mem:" + name);
		p.setProperty("user", "HR");
		p.setProperty("password", "hr");
		Connections.getInstance().addConnection(name, p);
		return name;
	}

	/**
	 * Runs the statements on the named connection.
	 */
	public static Connection run(String name, String... sql) throws Exception {
		Connection conn = Connections.getInstance().getConnection(name);
		Statement s = conn.createStatement();
		for (String q : sql) {
			s.execute(q);
		}
		s.close();
		return conn;
	}

	/**
	 * The navigator URL of an object of schema HR.
	 */
	public static URL url(String connection, String type, String name) {
		return DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", connection, null, "HR", type), name);
	}
}
