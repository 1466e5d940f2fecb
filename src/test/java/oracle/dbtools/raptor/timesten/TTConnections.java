package oracle.dbtools.raptor.timesten;

import java.net.URL;
import java.util.Properties;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.dbtools.raptor.utils.TestConnections;

/**
 * Test support: named TimesTen connections (user HR) to new data stores of the TimesTen stand-in
 * driver.
 */
public class TTConnections {
	/**
	 * Registers connection "name" on the direct data store of that name.
	 */
	public static String register(String name) {
		TestConnections.useTempUserDir();
		Properties p = new Properties();
		p.setProperty("url", "jdbc:timesten:direct:DSN=" + name);
		p.setProperty("driver", com.timesten.jdbc.TimesTenDriver.class.getName());
		p.setProperty("user", "HR");
		p.setProperty("password", "hr");
		Connections.getInstance().addConnection(name, p);
		return name;
	}

	/**
	 * The object of schema HR, as the navigator names it.
	 */
	public static DBObject object(String connection, String type, String name) {
		URL url = DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", connection, null, "HR", type), name);
		return new DBObject(url);
	}
}
