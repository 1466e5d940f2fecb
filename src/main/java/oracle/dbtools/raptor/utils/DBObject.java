package oracle.dbtools.raptor.utils;

import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.javatools.db.SchemaObject;

/**
 * A database object as the navigator names it by URL (see DBURLFormatHelper): its connection,
 * schema, type and name. The dictionary holds the object's attributes by name (OBJECT_OWNER,
 * OBJECT_NAME, OBJECT_TYPE, and what its node adds); it doubles as the binds of queries about the
 * object.
 */
public class DBObject {
	private static final String OBJECT_SQL = "SELECT * FROM SYS.ALL_OBJECTS WHERE OWNER = ? AND OBJECT_NAME = ? AND OBJECT_TYPE = ?"; //$NON-NLS-1$

	private final URL _url;
	private Node _node;
	private final Map<String, Object> _dictionary = new HashMap<String, Object>();
	private SchemaObject _schemaObject;
	private Database _database;

	public DBObject(URL url) {
		_url = url;
		_dictionary.put("OBJECT_OWNER", getSchemaName()); //$NON-NLS-1$
		_dictionary.put("OBJECT_NAME", getObjectName()); //$NON-NLS-1$
		_dictionary.put("OBJECT_TYPE", getObjectType()); //$NON-NLS-1$
	}

	public DBObject(Node node) {
		this(node.getURL());
		_node = node;
	}

	public URL getURL() {
		return _url;
	}

	/**
	 * The node the object came from, else the cached node of its URL.
	 */
	public Node getNode() {
		return _node != null ? _node : NodeFactory.find(_url);
	}

	public String getConnectionName() {
		return DBURLFormatHelper.getConnectionName(_url);
	}

	public String getCatalog() {
		return DBURLFormatHelper.getCatalog(_url);
	}

	public String getSchemaName() {
		return DBURLFormatHelper.getSchema(_url);
	}

	public String getObjectType() {
		return DBURLFormatHelper.getType(_url);
	}

	public String getObjectName() {
		return DBURLFormatHelper.getName(_url);
	}

	public Map<String, Object> getDictionary() {
		return _dictionary;
	}

	/**
	 * The connection, opened if need be; null (logged) when it cannot be had.
	 */
	public Connection getConnection() {
		try {
			return Connections.getInstance().getConnection(getConnectionName());
		} catch (DBException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
			return null;
		}
	}

	public synchronized Database getDatabase() {
		if (_database == null) {
			_database = new Database(getConnection());
		}
		return _database;
	}

	/**
	 * The dictionary's OBJECT_ID of the object; null where there is none (not Oracle, or not found).
	 */
	public String getObjectId() {
		getSchemaObject();
		Object id = _dictionary.get("OBJECT_ID"); //$NON-NLS-1$
		return id == null ? null : id.toString();
	}

	/**
	 * The object with its properties: the row of ALL_OBJECTS for an Oracle connection, otherwise
	 * the JDBC metadata's row of the table. Read once; the properties also go into the dictionary.
	 */
	public synchronized SchemaObject getSchemaObject() {
		if (_schemaObject == null) {
			_schemaObject = new SchemaObject(getObjectType(), getSchemaName(), getObjectName());
			Connection conn = getConnection();
			if (conn != null) {
				Connections conns = Connections.getInstance();
				if (conns.lock(conn)) {
					ResultSet rs = null;
					PreparedStatement ps = null;
					try {
						if (conns.isOracle(getConnectionName())) {
							ps = conn.prepareStatement(OBJECT_SQL);
							ps.setString(1, getSchemaName());
							ps.setString(2, getObjectName());
							ps.setString(3, getObjectType());
							rs = ps.executeQuery();
						} else {
							rs = conn.getMetaData().getTables(getCatalog(), getSchemaName(), getObjectName(), null);
						}
						if (rs.next()) {
							ResultSetMetaData md = rs.getMetaData();
							for (int i = 1; i <= md.getColumnCount(); i++) {
								_schemaObject.getProperties().put(md.getColumnLabel(i), rs.getObject(i));
								_dictionary.put(md.getColumnLabel(i), rs.getObject(i));
							}
						}
					} catch (SQLException e) {
						Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
					} finally {
						try {
							if (rs != null) {
								rs.close();
							}
							if (ps != null) {
								ps.close();
							}
						} catch (SQLException e) {
							// closed
						}
						conns.unlock(conn);
					}
				}
			}
		}
		return _schemaObject;
	}

	/**
	 * True when the other names the same object: same connection, schema, type and name.
	 */
	public boolean checkQualifiedNameEquals(DBObject other) {
		return other != null && eq(getConnectionName(), other.getConnectionName()) && eq(getSchemaName(), other.getSchemaName())
				&& eq(getObjectType(), other.getObjectType()) && eq(getObjectName(), other.getObjectName());
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
