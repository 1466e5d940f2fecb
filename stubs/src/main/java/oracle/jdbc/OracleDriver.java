// Stand-in for the Oracle JDBC driver library: a java.sql.Driver for "jdbc:oracle:thin:@<h2 location>"
// URLs that opens the H2 database at that location (e.g. "mem:hr", "./data/hr", "tcp://host/~/hr")
// in Oracle compatibility mode. On first use of a database it runs the data-dictionary script
// (dictionary.sql beside this class); each session gets the login user's schema as current schema
// and SYS on its search path. The few Oracle forms H2 cannot run are rewritten before H2 sees them:
// CONNECT BY sub-queries (into recursive WITH), ROWID (into H2's _ROWID_), ":NAME" binds, and the
// anonymous block "BEGIN INSERT ... RETURNING ROWID INTO ?; END;". PL/SQL units (packages, types,
// procedures, functions) are kept as source in SYS.SOURCE$, the parameters of procedures and
// functions in SYS.ARGUMENT$; H2 errors with an Oracle counterpart carry Oracle's error code.
// A statement that does not parse fails when it is executed, not when it is prepared. GRANT/REVOKE of
// roles and system privileges are recorded with their admin option (SYS.SYSAUTH$, which the role
// views read). BLOB and CLOB values come as oracle.sql.BLOB and CLOB; a CLOB read from a SELECT ...
// FOR UPDATE writes its changes through to its row, as an Oracle LOB locator does. NUMBER values
// come as Oracle gives them (10, where H2 answers 1E+1).
package oracle.jdbc;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

public class OracleDriver implements Driver {
    private static final String PREFIX = "jdbc:oracle:thin:@";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        // Only the thin URL form is accepted here, whereas Oracle's driver also takes other forms
        // such as jdbc:oracle:oci: URLs.
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String location = url.substring(PREFIX.length());
        String h2url = "jdbc:h2:" + location + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH"
                + (location.startsWith("mem:") ? ";DB_CLOSE_DELAY=-1" : "");
        Connection conn;
        try {
            conn = new org.h2.Driver().connect(h2url, info);
            setUpSession(conn);
        } catch (SQLException e) {
            throw (SQLException) oracleError(e);
        }
        return (Connection) wrap(conn, new Class<?>[] { Connection.class }, null);
    }

    /** Runs the dictionary script once per database, then makes the user's schema current. */
    private static synchronized void setUpSession(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        try {
            ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'SYS' AND TABLE_NAME = 'ALL_OBJECTS'");
            rs.next();
            if (rs.getInt(1) == 0) {
                for (String sql : readScript()) {
                    stmt.execute(sql);
                }
            }
            String schema = conn.getMetaData().getUserName();
            if (schema != null && schema.length() > 0) {
                try {
                    stmt.execute("CREATE SCHEMA IF NOT EXISTS \"" + schema + "\" AUTHORIZATION \"" + schema + "\"");
                } catch (SQLException e) {
                    // a user without the right to create it works in an existing schema or PUBLIC
                }
                try {
                    stmt.execute("SET SCHEMA \"" + schema + "\"");
                } catch (SQLException e) {
                    // stays in PUBLIC
                }
            }
            stmt.execute("SET SCHEMA_SEARCH_PATH SYS, PUBLIC");
        } finally {
            stmt.close();
        }
    }

    private static List<String> readScript() throws SQLException {
        StringBuilder text = new StringBuilder();
        try {
            InputStream in = OracleDriver.class.getResourceAsStream("dictionary.sql");
            Reader r = new InputStreamReader(in, "UTF-8");
            char[] buf = new char[8192];
            for (int n; (n = r.read(buf)) > 0;) {
                text.append(buf, 0, n);
            }
            r.close();
        } catch (Exception e) {
            throw new SQLException("dictionary script not readable", e);
        }
        List<String> statements = new ArrayList<String>();
        for (String s : text.toString().replaceAll("(?m)^--.*$", "").split(";\\s*(\\n|$)")) {
            if (s.trim().length() > 0) {
                statements.add(s.trim());
            }
        }
        return statements;
    }

    // --- rewriting of the Oracle forms H2 cannot run

    private static final String COND = "([^()]+?)";
    /**
     * Only a single-table sub-query with one START WITH condition and one "PRIOR x = y" link is
     * rewritten; any other hierarchical query reaches H2 unchanged.
     */
    private static final Pattern CONNECT_BY = Pattern.compile(
            "\\(\\s*SELECT\\s+([\\w\\s,]+?)\\s+FROM\\s+([\\w.$#]+)\\s+(?:"
            + "START\\s+WITH\\s+" + COND + "\\s+CONNECT\\s+BY\\s+PRIOR\\s+(\\w+)\\s*=\\s*(\\w+)"
            + "|CONNECT\\s+BY\\s+PRIOR\\s+(\\w+)\\s*=\\s*(\\w+)\\s+START\\s+WITH\\s+" + COND + ")\\s*\\)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern INSERT_RETURNING_ROWID = Pattern.compile(
            "^\\s*BEGIN\\s+(INSERT\\s+INTO\\s+(\\S+)\\s.*?)\\s+RETURNING\\s+ROWID\\s+INTO\\s+\\?\\s*;\\s*END\\s*;\\s*$",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static final String NAME = "(\"[^\"]+\"|[\\w$#]+)";
    private static final Pattern CREATE_UNIT = Pattern.compile("\\s*CREATE\\s+(OR\\s+REPLACE\\s+)?((NON)?EDITIONABLE\\s+)?"
            + "((PACKAGE|TYPE)\\s+BODY|PACKAGE|TYPE|PROCEDURE|FUNCTION|TRIGGER)\\s+" + NAME + "(\\s*\\.\\s*" + NAME + ")?",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern DROP_UNIT = Pattern.compile("\\s*DROP\\s+((PACKAGE|TYPE)\\s+BODY|PACKAGE|TYPE|PROCEDURE|FUNCTION)\\s+"
            + NAME + "(\\s*\\.\\s*" + NAME + ")?(\\s+FORCE|\\s+VALIDATE)?\\s*;?\\s*", Pattern.CASE_INSENSITIVE);

    private static final Pattern GRANT_NO_ON = Pattern.compile("\\s*(GRANT|REVOKE)\\s+((?:(?!\\sON\\s)[^'])+?)\\s+(?:TO|FROM)\\s+"
            + "([\\w$#\", ]+?)(\\s+WITH\\s+ADMIN\\s+OPTION)?\\s*;?\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern FOR_UPDATE = Pattern.compile("(?is).*\\sFOR\\s+UPDATE(\\s+OF\\s.*|\\s+NOWAIT)?\\s*");

    /**
     * Runs "GRANT|REVOKE privileges TO|FROM grantees [WITH ADMIN OPTION]" (no ON): a role is granted
     * or revoked in H2 too; every grant is recorded in SYS.SYSAUTH$. False for any other statement.
     */
    static boolean grant(Connection conn, String sql) throws SQLException {
        Matcher m = GRANT_NO_ON.matcher(sql);
        if (!m.matches()) {
            return false;
        }
        boolean revoke = m.group(1).equalsIgnoreCase("REVOKE");
        boolean admin = m.group(4) != null;
        for (String g : m.group(3).split(",")) {
            for (String p : m.group(2).split(",")) {
                String grantee = name(g.trim());
                String privilege = name(p.trim().replaceAll("\\s+", " "));
                PreparedStatement ps = conn.prepareStatement(revoke ? "DELETE FROM SYS.\"SYSAUTH$\" WHERE GRANTEE = ? AND PRIVILEGE = ?"
                        : "MERGE INTO SYS.\"SYSAUTH$\" KEY (GRANTEE, PRIVILEGE) VALUES (?, ?, ?)");
                ps.setString(1, grantee);
                ps.setString(2, privilege);
                if (!revoke) {
                    ps.setString(3, admin ? "YES" : "NO");
                }
                ps.executeUpdate();
                ps.close();
                ps = conn.prepareStatement("SELECT COUNT(*) FROM INFORMATION_SCHEMA.ROLES WHERE ROLE_NAME = ?");
                ps.setString(1, privilege);
                ResultSet rs = ps.executeQuery();
                rs.next();
                boolean role = rs.getInt(1) > 0;
                ps.close();
                // Only a role is granted in H2 as well; a system privilege is just recorded in
                // SYS.SYSAUTH$ and confers no right, whereas Oracle grants it.
                if (role) {
                    Statement stmt = conn.createStatement();
                    stmt.execute((revoke ? "REVOKE \"" : "GRANT \"") + privilege + (revoke ? "\" FROM \"" : "\" TO \"") + grantee.replace("\"", "\"\"") + "\"");
                    stmt.close();
                }
            }
        }
        return true;
    }

    /**
     * Keeps the PL/SQL units H2 cannot compile (packages, types, procedures, functions, PL/SQL
     * triggers) as source text in SYS.SOURCE$, and drops them from there; false for any other
     * statement, or the DROP TYPE of a type H2 has itself.
     */
    static boolean plsqlUnit(Connection conn, String sql) throws SQLException {
        Matcher m = CREATE_UNIT.matcher(sql);
        // The unit is kept only as text: nothing here compiles it, so H2 gets no routine to call
        // and no compilation errors are recorded, whereas Oracle compiles the unit.
        if (m.lookingAt() && !(m.group(4).equalsIgnoreCase("TRIGGER") && sql.matches("(?is).*\\sCALL\\s.*"))) {
            String type = m.group(4).toUpperCase().replaceAll("\\s+", " ");
            String owner = m.group(8) != null ? name(m.group(6)) : conn.getSchema();
            String name = name(m.group(8) != null ? m.group(8) : m.group(6));
            PreparedStatement ps = conn.prepareStatement("DELETE FROM SYS.\"SOURCE$\" WHERE OWNER = ? AND NAME = ? AND TYPE = ?");
            ps.setString(1, owner);
            ps.setString(2, name);
            ps.setString(3, type);
            ps.executeUpdate();
            ps.close();
            ps = conn.prepareStatement("INSERT INTO SYS.\"SOURCE$\" (OWNER, NAME, TYPE, LINE, TEXT) VALUES (?, ?, ?, ?, ?)");
            String[] lines = sql.substring(m.start(4)).split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                ps.setString(1, owner);
                ps.setString(2, name);
                ps.setString(3, type);
                ps.setInt(4, i + 1);
                ps.setString(5, lines[i] + "\n");
                ps.executeUpdate();
            }
            ps.close();
            if (type.equals("PROCEDURE") || type.equals("FUNCTION")) {
                arguments(conn, owner, name, sql.substring(m.end()));
            }
            return true;
        }
        m = DROP_UNIT.matcher(sql);
        if (m.matches()) {
            String type = m.group(1).toUpperCase().replaceAll("\\s+", " ");
            String owner = m.group(5) != null ? name(m.group(3)) : conn.getSchema();
            String name = name(m.group(5) != null ? m.group(5) : m.group(3));
            PreparedStatement ps = conn.prepareStatement("DELETE FROM SYS.\"SOURCE$\" WHERE OWNER = ? AND NAME = ? AND (TYPE = ? OR TYPE = ?)");
            ps.setString(1, owner);
            ps.setString(2, name);
            ps.setString(3, type);
            ps.setString(4, type.contains("BODY") ? type : type + " BODY");
            int deleted = ps.executeUpdate();
            ps.close();
            if (deleted == 0) {
                if (type.equals("TYPE")) {
                    return false;
                }
                throw new SQLException("ORA-04043: object " + name + " does not exist", "42000", 4043);
            }
            arguments(conn, owner, name, null);
            return true;
        }
        return false;
    }

    private static final Pattern PARAMETER = Pattern.compile("\\s*" + NAME + "\\s+(IN\\s+OUT\\s+|IN\\s+|OUT\\s+)?(NOCOPY\\s+)?(.+?)"
            + "\\s*((:=|\\sDEFAULT\\s).*)?", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Records in SYS.ARGUMENT$ (which ALL_ARGUMENTS reads) the parameters of a stand-alone procedure
     * or function, from the text after its name: name, position, type and IN/OUT. A null text only
     * removes those recorded.
     */
    private static void arguments(Connection conn, String owner, String name, String text) throws SQLException {
        PreparedStatement ps = conn.prepareStatement("DELETE FROM SYS.\"ARGUMENT$\" WHERE OWNER = ? AND OBJECT_NAME = ?");
        ps.setString(1, owner);
        ps.setString(2, name);
        ps.executeUpdate();
        ps.close();
        text = text == null ? "" : text.replaceAll("--[^\n]*|(?s)/\\*.*?\\*/", " ").trim();
        // the list in parentheses, split at its commas (not at those in parentheses or quotes within it)
        List<String> params = new ArrayList<String>();
        int depth = text.startsWith("(") ? 0 : -1;
        for (int i = 1, start = 1; i < text.length() && depth >= 0; i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                i = text.indexOf('\'', i + 1);
                if (i < 0) {
                    break;
                }
            } else if (c == '(' || c == ')') {
                depth += c == '(' ? 1 : -1;
            }
            if (depth < 0 || c == ',' && depth == 0) {
                params.add(text.substring(start, i));
                start = i + 1;
            }
        }
        ps = conn.prepareStatement("INSERT INTO SYS.\"ARGUMENT$\" (OWNER, OBJECT_NAME, ARGUMENT_NAME, POSITION, DATA_TYPE, IN_OUT)"
                + " VALUES (?, ?, ?, ?, ?, ?)");
        for (int i = 0; i < params.size(); i++) {
            Matcher p = PARAMETER.matcher(params.get(i));
            if (p.matches()) {
                ps.setString(1, owner);
                ps.setString(2, name);
                ps.setString(3, name(p.group(1)));
                ps.setInt(4, i + 1);
                // The declared type is stored as written (for example "EMPLOYEES.SALARY%TYPE"),
                // whereas Oracle's ALL_ARGUMENTS gives the resolved type; no position-0 row for a
                // function's return value is recorded either.
                ps.setString(5, p.group(4).toUpperCase());
                ps.setString(6, p.group(2) == null ? "IN" : p.group(2).trim().toUpperCase().replaceAll("\\s+", "/"));
                ps.executeUpdate();
            }
        }
        ps.close();
    }

    private static String name(String name) {
        return name.startsWith("\"") ? name.substring(1, name.length() - 1) : name.toUpperCase();
    }

    static String rewrite(String sql) {
        if (sql == null) {
            return null;
        }
        Matcher m = CONNECT_BY.matcher(sql);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            boolean startFirst = m.group(3) != null;
            String cond = startFirst ? m.group(3) : m.group(8);
            String prior = startFirst ? m.group(4) : m.group(6);
            String other = startFirst ? m.group(5) : m.group(7);
            m.appendReplacement(b, Matcher.quoteReplacement(recursive(m.group(1), m.group(2), cond, prior, other)));
        }
        m.appendTail(b);
        return replaceWords(b.toString());
    }

    /** "(SELECT cols FROM t START WITH cond CONNECT BY PRIOR x = y)" as a recursive WITH; a loop stops at level 100. */
    private static String recursive(String cols, String table, String cond, String prior, String other) {
        Set<String> all = new LinkedHashSet<String>();
        for (String c : cols.split(",")) {
            all.add(c.trim());
        }
        all.add(prior);
        all.add(other);
        StringBuilder names = new StringBuilder();
        StringBuilder qualified = new StringBuilder();
        for (String c : all) {
            names.append(c).append(", ");
            qualified.append("t_.").append(c).append(", ");
        }
        // A cycle in the data stops at level 100 here, whereas Oracle fails such a query with
        // ORA-01436 unless NOCYCLE is given.
        return "(WITH RECURSIVE cb_(" + names + "lvl_) AS (SELECT " + names + "1 FROM " + table + " WHERE " + cond
                + " UNION ALL SELECT " + qualified + "cb_.lvl_ + 1 FROM " + table + " t_, cb_ WHERE t_." + other
                + " = cb_." + prior + " AND cb_.lvl_ < 100) SELECT " + cols + " FROM cb_)";
    }

    /** Outside literals, quoted names and comments: ROWID becomes _ROWID_ and ":NAME" becomes "?". */
    private static String replaceWords(String sql) {
        StringBuilder b = new StringBuilder();
        int n = sql.length();
        for (int i = 0; i < n;) {
            char c = sql.charAt(i);
            int j;
            if (c == '\'' || c == '"') {
                j = sql.indexOf(c, i + 1);
                j = j < 0 ? n : j + 1;
            } else if (c == '-' && sql.startsWith("--", i)) {
                j = sql.indexOf('\n', i);
                j = j < 0 ? n : j;
            } else if (c == '/' && sql.startsWith("/*", i)) {
                j = sql.indexOf("*/", i + 2);
                j = j < 0 ? n : j + 2;
            } else if (c == ':' && i + 1 < n && Character.isJavaIdentifierStart(sql.charAt(i + 1)) && sql.charAt(i + 1) != '$'
                    && (i == 0 || !(Character.isJavaIdentifierPart(sql.charAt(i - 1)) || sql.charAt(i - 1) == ':'))) {
                // a named bind ":NAME" is a positional one, as the Oracle driver takes it
                j = i + 1;
                while (j < n && (Character.isJavaIdentifierPart(sql.charAt(j)) || sql.charAt(j) == '#')) {
                    j++;
                }
                b.append('?');
                i = j;
                continue;
            } else if (Character.isJavaIdentifierStart(c)) {
                j = i + 1;
                while (j < n && (Character.isJavaIdentifierPart(sql.charAt(j)) || sql.charAt(j) == '#')) {
                    j++;
                }
                if (sql.substring(i, j).equalsIgnoreCase("ROWID")) {
                    b.append("_ROWID_");
                    i = j;
                    continue;
                }
            } else {
                j = i + 1;
            }
            b.append(sql, i, j);
            i = j;
        }
        return b.toString();
    }

    /** Oracle's names for H2's column types, as the program compares them. */
    static String typeName(String h2, int scale) {
        if (h2 == null) {
            return null;
        }
        if (h2.equals("CHARACTER VARYING") || h2.equals("VARCHAR_IGNORECASE")) {
            return "VARCHAR2";
        } else if (h2.equals("CHARACTER")) {
            return "CHAR";
        } else if (h2.equals("NUMERIC") || h2.equals("DECIMAL") || h2.equals("INTEGER") || h2.equals("BIGINT")
                || h2.equals("SMALLINT") || h2.equals("TINYINT") || h2.equals("DECFLOAT")) {
            return "NUMBER";
        } else if (h2.equals("CHARACTER LARGE OBJECT")) {
            return "CLOB";
        } else if (h2.equals("BINARY LARGE OBJECT")) {
            return "BLOB";
        } else if (h2.equals("BINARY VARYING") || h2.equals("BINARY")) {
            return "RAW";
        } else if (h2.equals("REAL")) {
            return "BINARY_FLOAT";
        } else if (h2.equals("DOUBLE PRECISION")) {
            return "BINARY_DOUBLE";
        } else if (h2.equals("TIMESTAMP") && scale == 0) {
            return "DATE";
        }
        return h2;
    }

    private static String label(String h2) {
        if ("_ROWID_".equals(h2)) {
            return "ROWID";
        } else if ("CURRENT_USER".equals(h2)) {
            return "USER";
        }
        return h2;
    }

    // H2's error codes and the Oracle ones the program tests for
    private static final int[][] ERRORS = { { 42102, 942 }, { 42103, 942 }, { 42104, 942 }, { 90037, 942 },
        { 90036, 2289 }, { 90120, 4043 }, { 42122, 904 }, { 42000, 900 }, { 42001, 900 }, { 23505, 1 },
        { 23502, 1400 }, { 23506, 2291 }, { 23503, 2292 }, { 42101, 955 }, { 22001, 12899 }, { 22012, 1476 },
        { 28000, 1017 } };

    /** An H2 error with an Oracle counterpart as "ORA-nnnnn: message" with Oracle's error code. */
    static Throwable oracleError(Throwable t) {
        if (t instanceof SQLException) {
            SQLException e = (SQLException) t;
            for (int[] pair : ERRORS) {
                if (pair[0] == e.getErrorCode()) {
                    return new SQLException(String.format("ORA-%05d: %s", pair[1], e.getMessage()), e.getSQLState(), pair[1], e);
                }
            }
        }
        // Any other error passes through with H2's code and text, whereas errors from an Oracle
        // server all carry an ORA- code.
        return t;
    }

    // --- the JDBC objects handed out: H2's own, behind proxies that add the Oracle interfaces

    static Object wrap(Object target, Class<?>[] interfaces, Handler parent) {
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), interfaces, new Handler(target, parent));
    }

    static class Handler implements InvocationHandler {
        final Object target;
        final Handler parent;
        Object proxy;
        // the "BEGIN INSERT ... RETURNING ROWID INTO ?; END;" call: its table, out index and result
        String returningTable;
        int outIndex;
        String rowid;
        // a prepared GRANT/REVOKE without ON, run by grant() when executed
        String grantSql;
        // the syntax error of a prepared statement, which Oracle reports when it is executed
        SQLException parseError;

        Handler(Object target, Handler parent) {
            this.target = target;
            this.parent = parent;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            this.proxy = proxy;
            String name = m.getName();
            if (name.equals("equals")) {
                return proxy == args[0];
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("setFormOfUse")) {
                return null;
            } else if (name.equals("setStringForClob")) {
                name = "setString";
                m = PreparedStatement.class.getMethod("setString", int.class, String.class);
            } else if (name.equals("isNCHAR")) {
                return false;
            } else if (name.equals("getConnection") || name.equals("getStatement")) {
                Class<?> wanted = name.equals("getConnection") ? Connection.class : Statement.class;
                for (Handler h = parent; h != null; h = h.parent) {
                    if (wanted.isInstance(h.target)) {
                        return h.proxy;
                    }
                }
            }
            if (target instanceof Connection && args != null && args.length > 0 && args[0] instanceof String
                    && (name.equals("prepareStatement") || name.equals("prepareCall") || name.equals("nativeSQL"))) {
                Matcher insert = INSERT_RETURNING_ROWID.matcher((String) args[0]);
                if (name.equals("prepareCall") && insert.matches()) {
                    String sql = rewrite(insert.group(1));
                    Handler h = new Handler(((Connection) target).prepareStatement(sql), this);
                    h.returningTable = insert.group(2);
                    h.outIndex = sql.length() - sql.replace("?", "").length() + 1;
                    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
                            new Class<?>[] { CallableStatement.class, OraclePreparedStatement.class }, h);
                }
                if (GRANT_NO_ON.matcher((String) args[0]).matches() && !name.equals("nativeSQL")) {
                    Handler h = new Handler(((Connection) target).prepareStatement("SELECT 1"), this);
                    h.grantSql = (String) args[0];
                    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
                            new Class<?>[] { CallableStatement.class, OraclePreparedStatement.class }, h);
                }
                args[0] = rewrite((String) args[0]);
                // Here a one-argument prepareStatement of a FOR UPDATE query gets a
                // scroll-insensitive, updatable result set, whereas Oracle's driver gives its
                // default forward-only, read-only one.
                if (name.equals("prepareStatement") && args.length == 1 && FOR_UPDATE.matcher((String) args[0]).matches()) {
                    m = Connection.class.getMethod("prepareStatement", String.class, int.class, int.class);
                    args = new Object[] { args[0], ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE };
                }
            } else if (target instanceof Statement && args != null && args.length > 0 && args[0] instanceof String
                    && (name.startsWith("execute") || name.equals("addBatch"))) {
                if (name.startsWith("execute") && (plsqlUnit(((Statement) target).getConnection(), (String) args[0])
                        || grant(((Statement) target).getConnection(), (String) args[0]))) {
                    return name.equals("execute") ? (Object) Boolean.FALSE : name.equals("executeLargeUpdate") ? (Object) 0L : (Object) 0;
                }
                args[0] = rewrite((String) args[0]);
            }
            if (parseError != null && (name.startsWith("set") || name.startsWith("clear"))) {
                return null;
            } else if (parseError != null && !name.equals("close") && !name.equals("isClosed")) {
                throw parseError;
            }
            if (grantSql != null && name.startsWith("execute")) {
                grant(((Statement) target).getConnection(), grantSql);
                return name.equals("execute") ? (Object) Boolean.FALSE : name.equals("executeLargeUpdate") ? (Object) 0L : (Object) 0;
            }
            if (returningTable != null) {
                if (name.equals("registerOutParameter")) {
                    return null;
                } else if (name.startsWith("execute")) {
                    int count = ((PreparedStatement) target).executeUpdate();
                    Statement s = ((PreparedStatement) target).getConnection().createStatement();
                    // The ROWID handed back is the table's largest _ROWID_ after the insert, which
                    // need not be that of the inserted row as Oracle returns it.
                    ResultSet rs = s.executeQuery("SELECT MAX(_ROWID_) FROM " + returningTable);
                    rowid = rs.next() ? rs.getString(1) : null;
                    s.close();
                    return name.equals("execute") ? (Object) Boolean.FALSE : (Object) count;
                } else if (name.startsWith("get") && args != null && args.length == 1 && Integer.valueOf(outIndex).equals(args[0])) {
                    return rowid;
                } else if (name.startsWith("set") && args != null && args.length > 1 && Integer.valueOf(outIndex).equals(args[0])) {
                    return null;
                } else if (m.getDeclaringClass() == CallableStatement.class) {
                    // Any other CallableStatement method on this emulated call fails here, whereas
                    // Oracle's driver supports them on a real call.
                    throw new SQLFeatureNotSupportedException(name);
                }
            }
            if (target instanceof ResultSet && args != null && args.length > 0 && args[0] instanceof String) {
                args[0] = columnLabel((ResultSet) target, (String) args[0]);
            }
            Object result;
            try {
                result = m.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable t = oracleError(e.getCause());
                if (name.equals("prepareStatement") && t instanceof SQLException && ((SQLException) t).getErrorCode() == 900) {
                    Handler h = new Handler(((Connection) target).prepareStatement("SELECT 1"), this);
                    h.parseError = (SQLException) t;
                    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
                            new Class<?>[] { PreparedStatement.class, OraclePreparedStatement.class }, h);
                }
                throw t;
            }
            // H2 keeps a NUMBER without precision (DECFLOAT) normalized, 10 as 1E+1; Oracle's driver gives 10
            if (result instanceof BigDecimal && ((BigDecimal) result).scale() < 0) {
                return ((BigDecimal) result).setScale(0);
            }
            if (target instanceof ResultSet && name.equals("getString") && result != null && ((String) result).contains("E+")) {
                Object value = ResultSet.class.getMethod("getObject", m.getParameterTypes()).invoke(target, args);
                if (value instanceof BigDecimal) {
                    return ((BigDecimal) value).toPlainString();
                }
            }
            if (result instanceof Clob && target instanceof ResultSet && m.getReturnType().isAssignableFrom(CLOB.class)) {
                Clob clob = (Clob) result;
                if (((ResultSet) target).getConcurrency() == ResultSet.CONCUR_UPDATABLE) {
                    clob = (Clob) Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { Clob.class },
                            new LobLocator(clob, (ResultSet) target, args[0]));
                }
                return new CLOB(clob);
            } else if (result instanceof Blob && target instanceof ResultSet) {
                return new BLOB((Blob) result);
            }
            if (target instanceof ResultSetMetaData && result instanceof String) {
                if (name.equals("getColumnName") || name.equals("getColumnLabel")) {
                    return label((String) result);
                } else if (name.equals("getColumnTypeName")) {
                    return typeName((String) result, ((ResultSetMetaData) target).getScale((Integer) args[0]));
                }
            }
            if (result instanceof CallableStatement) {
                return wrap(result, new Class<?>[] { CallableStatement.class, OraclePreparedStatement.class }, this);
            } else if (result instanceof PreparedStatement) {
                return wrap(result, new Class<?>[] { PreparedStatement.class, OraclePreparedStatement.class }, this);
            } else if (result instanceof Statement) {
                return wrap(result, new Class<?>[] { Statement.class }, this);
            } else if (result instanceof ResultSet) {
                return wrap(result, new Class<?>[] { ResultSet.class }, this);
            } else if (result instanceof ResultSetMetaData) {
                return wrap(result, new Class<?>[] { OracleResultSetMetaData.class }, this);
            } else if (result instanceof DatabaseMetaData) {
                return wrap(result, new Class<?>[] { DatabaseMetaData.class }, this);
            }
            return result;
        }

        /** ROWID and USER name H2's _ROWID_ and CURRENT_USER columns. */
        private static String columnLabel(ResultSet rs, String label) {
            try {
                rs.findColumn(label);
            } catch (SQLException e) {
                if (label.equalsIgnoreCase("ROWID")) {
                    return "_ROWID_";
                } else if (label.equalsIgnoreCase("USER")) {
                    return "CURRENT_USER";
                }
            }
            return label;
        }
    }

    /** A CLOB of a row selected for update: setString writes the new text into the row. */
    static class LobLocator implements InvocationHandler {
        final ResultSet rs;
        final int row;
        final Object column;
        String text;

        LobLocator(Clob clob, ResultSet rs, Object column) throws SQLException {
            this.rs = rs;
            this.row = rs.getRow();
            this.column = column;
            this.text = clob == null ? "" : clob.getSubString(1, (int) clob.length());
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            if (m.getName().equals("setString")) {
                String s = args.length == 4 ? ((String) args[1]).substring((Integer) args[2], (Integer) args[2] + (Integer) args[3])
                        : (String) args[1];
                int pos = (int) (long) (Long) args[0] - 1;
                StringBuilder b = new StringBuilder(text);
                while (b.length() < pos) {
                    b.append(' ');
                }
                b.replace(pos, Math.min(b.length(), pos + s.length()), s);
                text = b.toString();
                rs.absolute(row);
                if (column instanceof Integer) {
                    rs.updateString((Integer) column, text);
                } else {
                    rs.updateString((String) column, text);
                }
                rs.updateRow();
                return s.length();
            } else if (m.getName().equals("equals")) {
                return proxy == args[0];
            } else if (m.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            // Only setString writes through; any other change, such as truncate or
            // setCharacterStream, acts on a throwaway SerialClob copy, whereas Oracle's locator
            // changes the stored LOB.
            try {
                return m.invoke(new javax.sql.rowset.serial.SerialClob(text.toCharArray()), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    /**
     * A fixed 1.0 here, not the release numbers Oracle's driver reports.
     */
    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    /**
     * False here, whereas Oracle's driver reports true.
     */
    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
