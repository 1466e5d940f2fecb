// Stand-in for the TimesTen JDBC driver library: "jdbc:timesten:direct:DSN=name;UID=u;PWD=p" (or
// ":client:") opens the data store "name" as an in-memory H2 database through the Oracle stand-in
// driver (so its dictionary views are there too); the connection reports its URL and the TimesTen
// release the stand-in stands for, its metadata tables of type TABLE. The built-in procedures the program calls (ttCacheStart,
// ttCacheStop, ttCacheUidPwdSet, ttRepStart, ttRepStop, ttAgingLRUConfig) keep their settings in
// SYS.TT_SETTINGS, and "ALTER TABLE t ADD AGING ..." records the table's aging in SYS.TT_AGING.
package com.timesten.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleDriver;

public class TimesTenDriver implements Driver {
    static final String VERSION = "11.2.2.0.0";

    private static final Pattern URL = Pattern.compile("jdbc:timesten:(direct|client):(.*)", Pattern.CASE_INSENSITIVE);
    private static final Pattern ADD_AGING = Pattern.compile("\\s*ALTER\\s+TABLE\\s+(\\S+)\\s+ADD\\s+AGING\\s+(.*?)\\s*;?\\s*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final String[] SETUP = {
        "CREATE TABLE IF NOT EXISTS SYS.TT_SETTINGS (NAME VARCHAR(128) PRIMARY KEY, \"VALUE\" VARCHAR(4000))",
        "CREATE TABLE IF NOT EXISTS SYS.TT_AGING (TABLE_NAME VARCHAR(261) PRIMARY KEY, AGING VARCHAR(4000))",
        "GRANT SELECT, INSERT, UPDATE, DELETE ON SYS.TT_SETTINGS, SYS.TT_AGING TO PUBLIC",
        "CREATE ALIAS IF NOT EXISTS SYS.TTCACHESTART FOR \"com.timesten.jdbc.TimesTenDriver.ttCacheStart\"",
        "CREATE ALIAS IF NOT EXISTS SYS.TTCACHESTOP FOR \"com.timesten.jdbc.TimesTenDriver.ttCacheStop\"",
        "CREATE ALIAS IF NOT EXISTS SYS.TTCACHEUIDPWDSET FOR \"com.timesten.jdbc.TimesTenDriver.ttCacheUidPwdSet\"",
        "CREATE ALIAS IF NOT EXISTS SYS.TTREPSTART FOR \"com.timesten.jdbc.TimesTenDriver.ttRepStart\"",
        "CREATE ALIAS IF NOT EXISTS SYS.TTREPSTOP FOR \"com.timesten.jdbc.TimesTenDriver.ttRepStop\"",
        "CREATE ALIAS IF NOT EXISTS SYS.TTAGINGLRUCONFIG FOR \"com.timesten.jdbc.TimesTenDriver.ttAgingLRUConfig\"" };

    static {
        try {
            DriverManager.registerDriver(new TimesTenDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && URL.matcher(url).matches();
    }

    public Connection connect(String url, Properties info) throws SQLException {
        Matcher m = URL.matcher(url == null ? "" : url);
        if (!m.matches()) {
            return null;
        }
        Properties login = new Properties();
        login.putAll(info);
        String dsn = null;
        for (String attribute : m.group(2).split(";")) {
            int eq = attribute.indexOf('=');
            String key = eq < 0 ? "" : attribute.substring(0, eq).trim().toUpperCase();
            String value = eq < 0 ? "" : attribute.substring(eq + 1).trim();
            if (key.equals("DSN")) {
                dsn = value;
            } else if (key.equals("UID")) {
                login.setProperty("user", value);
            } else if (key.equals("PWD")) {
                login.setProperty("password", value);
            }
        }
        if (dsn == null || dsn.length() == 0) {
            throw new SQLException("No DSN in " + url);
        }
        // The TimesTen driver opens the data store named by the DSN; here the connection instead
        // goes through OracleDriver to an in-memory database named after the DSN, and the direct
        // and client forms behave the same.
        Connection conn = new OracleDriver().connect("jdbc:oracle:thin:@mem:" + dsn, login);
        setUp(conn);
        return (Connection) wrap(conn, Connection.class, url);
    }

    /** Makes the built-in procedures' tables and aliases once per data store. */
    private static synchronized void setUp(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        try {
            ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'SYS' AND TABLE_NAME = 'TT_AGING'");
            rs.next();
            if (rs.getInt(1) == 0) {
                for (String sql : SETUP) {
                    stmt.execute(sql);
                }
            }
        } finally {
            stmt.close();
        }
    }

    /** "ALTER TABLE t ADD AGING ...": the insert of the table's aging, its values bound; null for other SQL. */
    static PreparedStatement addAging(Connection conn, String sql) throws SQLException {
        Matcher m = ADD_AGING.matcher(sql);
        if (!m.matches()) {
            return null;
        }
        PreparedStatement ps = conn.prepareStatement("INSERT INTO SYS.TT_AGING (TABLE_NAME, AGING) VALUES (?, ?)");
        ps.setString(1, m.group(1));
        ps.setString(2, m.group(2));
        return ps;
    }

    static Object wrap(final Object target, Class<?> type, final String url) {
        return Proxy.newProxyInstance(TimesTenDriver.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                String name = m.getName();
                if (name.equals("equals")) {
                    return proxy == args[0];
                } else if (name.equals("hashCode")) {
                    return System.identityHashCode(proxy);
                } else if (target instanceof DatabaseMetaData && name.equals("getURL")) {
                    return url;
                } else if (target instanceof DatabaseMetaData && name.equals("getDatabaseProductVersion")) {
                    // A fixed release string, whereas the TimesTen driver reports the version of
                    // the data store it is connected to.
                    return VERSION;
                } else if (args != null && args.length > 0 && args[0] instanceof String
                        && (name.equals("prepareStatement") || name.equals("execute") || name.equals("executeUpdate"))) {
                    PreparedStatement aging = addAging(target instanceof Connection ? (Connection) target
                            : ((Statement) target).getConnection(), (String) args[0]);
                    if (aging != null && name.equals("prepareStatement")) {
                        return aging;
                    } else if (aging != null) {
                        int count = aging.executeUpdate();
                        aging.close();
                        return name.equals("execute") ? (Object) false : count;
                    }
                }
                Object result;
                try {
                    result = m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (target instanceof ResultSet && "BASE TABLE".equals(result)) {
                    return "TABLE"; // H2's name of a table in the metadata, as TimesTen names it
                } else if (target instanceof DatabaseMetaData && result instanceof ResultSet) {
                    return wrap(result, ResultSet.class, url);
                } else if (result instanceof DatabaseMetaData) {
                    return wrap(result, DatabaseMetaData.class, url);
                } else if (result instanceof Statement && !(result instanceof PreparedStatement)) {
                    return wrap(result, Statement.class, url);
                }
                return result;
            }
        });
    }

    // --- the built-in procedures

    private static void set(Connection conn, String name, Object value) throws SQLException {
        PreparedStatement ps = conn.prepareStatement("MERGE INTO SYS.TT_SETTINGS KEY (NAME) VALUES (?, ?)");
        ps.setString(1, name);
        ps.setString(2, value == null ? null : value.toString());
        ps.executeUpdate();
        ps.close();
    }

    public static void ttCacheStart(Connection conn) throws SQLException {
        set(conn, "CACHE_AGENT", "RUNNING");
    }

    public static void ttCacheStop(Connection conn) throws SQLException {
        set(conn, "CACHE_AGENT", "STOPPED");
    }

    /** Sets the cache administration user; the password is checked by nothing here and not kept. */
    public static void ttCacheUidPwdSet(Connection conn, String uid, String pwd) throws SQLException {
        set(conn, "CACHE_ADMIN_UID", uid);
    }

    public static void ttRepStart(Connection conn) throws SQLException {
        set(conn, "REP_AGENT", "RUNNING");
    }

    public static void ttRepStop(Connection conn) throws SQLException {
        set(conn, "REP_AGENT", "STOPPED");
    }

    /** Sets the usage-based aging thresholds (fractions of the data store) and cycle (minutes). */
    public static void ttAgingLRUConfig(Connection conn, Double lowUsageThreshold, Double highUsageThreshold, Integer agingCycle)
            throws SQLException {
        set(conn, "LRU_LOW_THRESHOLD", lowUsageThreshold);
        set(conn, "LRU_HIGH_THRESHOLD", highUsageThreshold);
        set(conn, "LRU_AGING_CYCLE", agingCycle);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 11;
    }

    public int getMinorVersion() {
        return 2;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
