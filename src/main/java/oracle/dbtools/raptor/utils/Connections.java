package oracle.dbtools.raptor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.connections.ConnectionEvent;
import oracle.dbtools.raptor.connections.ConnectionListener;
import oracle.dbtools.util.Resource;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;

/**
 * The named database connections. Each name has settings (keys "url", "user", "password", and
 * optionally "driver" and "subtype"), kept in connections.properties in the user directory; the
 * JDBC connection is opened on first use and shared; its changes are committed explicitly (auto-commit
 * is off). Work on a connection is serialized with its lock (lock/unlock, executeWithLock).
 */
public class Connections {
	private static final String SETTINGS_FILE = "connections.properties"; //$NON-NLS-1$
	private static final long LOCK_WAIT_SECONDS = 10;
	private static Connections INSTANCE;

	private final Map<String, Properties> _settings = new HashMap<String, Properties>();
	private final Map<String, Connection> _open = new HashMap<String, Connection>();
	private final Map<String, ReentrantLock> _locks = new HashMap<String, ReentrantLock>();
	private final Map<Connection, ReentrantLock> _otherLocks = new WeakHashMap<Connection, ReentrantLock>();
	private final List<ConnectionListener> _listeners = new CopyOnWriteArrayList<ConnectionListener>();

	public static synchronized Connections getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Connections();
			INSTANCE.load();
		}
		return INSTANCE;
	}

	private File getSettingsFile() {
		return new File(Resource.raptorUser, SETTINGS_FILE);
	}

	/** Settings are stored as "name.key=value"; keys hold no dot, names may. */
	private void load() {
		File file = getSettingsFile();
		if (!file.exists()) {
			return;
		}
		Properties all = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				all.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
		for (String key : all.stringPropertyNames()) {
			int dot = key.lastIndexOf('.');
			String name = key.substring(0, dot);
			if (!_settings.containsKey(name)) {
				_settings.put(name, new Properties());
			}
			_settings.get(name).setProperty(key.substring(dot + 1), all.getProperty(key));
		}
	}

	private void save() {
		Properties all = new Properties();
		for (Map.Entry<String, Properties> e : _settings.entrySet()) {
			for (String key : e.getValue().stringPropertyNames()) {
				all.setProperty(e.getKey() + "." + key, e.getValue().getProperty(key)); //$NON-NLS-1$
			}
		}
		try {
			OutputStream out = new FileOutputStream(getSettingsFile());
			try {
				all.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}

	/**
	 * Adds a named connection, or replaces the settings of one (closing it when it is open).
	 */
	public void addConnection(String name, Properties info) {
		boolean known;
		synchronized (this) {
			known = _settings.containsKey(name);
			closeOpen(name);
			Properties copy = new Properties();
			copy.putAll(info);
			_settings.put(name, copy);
			save();
		}
		ConnectionEvent event = new ConnectionEvent(this, name);
		for (ConnectionListener l : _listeners) {
			if (known) {
				l.connectionModified(event);
			} else {
				l.connectionAdded(event);
			}
		}
	}

	private void closeOpen(String name) {
		Connection conn = _open.remove(name);
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			}
		}
	}

	/**
	 * The names of the connections, sorted.
	 */
	public synchronized String[] getConnectionNames() {
		String[] names = _settings.keySet().toArray(new String[0]);
		java.util.Arrays.sort(names);
		return names;
	}

	/**
	 * A copy of the settings of the named connection, or null for an unknown name.
	 */
	public synchronized Properties getConnectionInfo(String name) {
		Properties info = _settings.get(name);
		if (info == null) {
			return null;
		}
		Properties copy = new Properties();
		copy.putAll(info);
		return copy;
	}

	public Connection getConnection(String name) throws DBException {
		return getConnection(name, true);
	}

	/**
	 * The shared connection of the name; when it is not open, it is opened only if connect is true,
	 * otherwise null is returned.
	 */
	public Connection getConnection(String name, boolean connect) throws DBException {
		Connection conn;
		synchronized (this) {
			conn = _open.get(name);
			try {
				if (conn != null && !conn.isClosed()) {
					return conn;
				}
			} catch (SQLException e) {
				// treated as closed
			}
			if (!connect) {
				return null;
			}
			conn = open(name);
			_open.put(name, conn);
		}
		ConnectionEvent event = new ConnectionEvent(this, name);
		for (ConnectionListener l : _listeners) {
			l.connectionOpened(event);
		}
		return conn;
	}

	/**
	 * A new connection of its own with the settings of the name.
	 */
	public Connection cloneConnection(String name) throws DBException {
		return open(name);
	}

	private Connection open(String name) throws DBException {
		Properties info = getConnectionInfo(name);
		if (info == null) {
			throw new DBException("Unknown connection " + name); //$NON-NLS-1$
		}
		String url = info.getProperty("url"); //$NON-NLS-1$
		try {
			String driver = info.getProperty("driver"); //$NON-NLS-1$
			if (driver == null && url.startsWith("jdbc:oracle:")) { //$NON-NLS-1$
				driver = oracle.jdbc.OracleDriver.class.getName();
			}
			if (driver != null) {
				Class.forName(driver);
			}
			Properties login = new Properties();
			if (info.getProperty("user") != null) { //$NON-NLS-1$
				login.setProperty("user", info.getProperty("user")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (info.getProperty("password") != null) { //$NON-NLS-1$
				login.setProperty("password", info.getProperty("password")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			Connection conn = DriverManager.getConnection(url, login);
			conn.setAutoCommit(false);
			return conn;
		} catch (SQLException e) {
			throw new DBException(e);
		} catch (ClassNotFoundException e) {
			throw new DBException(e);
		}
	}

	/**
	 * The name the connection was opened for, or null for a connection of no name (a clone).
	 */
	public synchronized String getConnectionName(Connection conn) {
		for (Map.Entry<String, Connection> e : _open.entrySet()) {
			if (e.getValue() == conn) {
				return e.getKey();
			}
		}
		return null;
	}

	public String getConnectionName(Database database) {
		return database == null ? null : getConnectionName(database.getConnection());
	}

	/**
	 * The name as shown to the user.
	 */
	public static String getDisplayName(String name) {
		return name;
	}

	public boolean isOracle(String name) {
		return urlStartsWith(name, "jdbc:oracle:"); //$NON-NLS-1$
	}

	public boolean isTimesTen(String name) {
		return urlStartsWith(name, "jdbc:timesten:"); //$NON-NLS-1$
	}

	private boolean urlStartsWith(String name, String prefix) {
		Properties info = getConnectionInfo(name);
		return info != null && info.getProperty("url", "").startsWith(prefix); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The lock of the connection: one per connection name, shared by all who use that name.
	 */
	public synchronized ReentrantLock getLock(Connection conn) {
		String name = getConnectionName(conn);
		if (name != null) {
			return getLock(name);
		}
		ReentrantLock lock = _otherLocks.get(conn);
		if (lock == null) {
			lock = new ReentrantLock();
			_otherLocks.put(conn, lock);
		}
		return lock;
	}

	private synchronized ReentrantLock getLock(String name) {
		ReentrantLock lock = _locks.get(name);
		if (lock == null) {
			lock = new ReentrantLock();
			_locks.put(name, lock);
		}
		return lock;
	}

	/**
	 * Takes the lock of the named connection, waiting a few seconds; false when it stays taken.
	 */
	public boolean lock(String name) {
		return lock(getLock(name));
	}

	public boolean lock(Connection conn) {
		return conn != null && lock(getLock(conn));
	}

	private boolean lock(ReentrantLock lock) {
		try {
			return lock.tryLock(LOCK_WAIT_SECONDS, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	public void unlock(String name) {
		unlock(getLock(name));
	}

	public void unlock(Connection conn) {
		if (conn != null) {
			unlock(getLock(conn));
		}
	}

	private void unlock(ReentrantLock lock) {
		if (lock.isHeldByCurrentThread()) {
			lock.unlock();
		}
	}

	/**
	 * Runs the work holding the connection's lock.
	 */
	public <T> T executeWithLock(Connection conn, Callable<T> work) throws Exception {
		if (!lock(conn)) {
			throw new DBException("The connection is busy"); //$NON-NLS-1$
		}
		try {
			return work.call();
		} finally {
			unlock(conn);
		}
	}

	public void addConnectionListener(ConnectionListener listener) {
		_listeners.add(listener);
	}
}
