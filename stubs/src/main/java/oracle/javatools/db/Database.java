// Stand-in for the database metadata library: a database reached through one JDBC connection,
// with its identifier quoting.
package oracle.javatools.db;

import java.sql.Connection;
import java.sql.SQLException;

public class Database {
    private final Connection conn;

    public Database(Connection conn) {
        this.conn = conn;
    }

    public Connection getConnection() {
        return conn;
    }

    /** The name in the database's identifier quotes; without force only when it is not a plain upper-case name. */
    public String quoteIdentifier(String name, boolean force) throws DBException {
        if (!force && name.matches("[A-Z][A-Z0-9_$#]*")) {
            return name;
        }
        String quote;
        try {
            quote = conn.getMetaData().getIdentifierQuoteString().trim();
        } catch (SQLException e) {
            throw new DBException(e);
        }
        return quote + name.replace(quote, quote + quote) + quote;
    }
}
