// Stand-in for the Oracle JDBC driver library: a BFILE locator, a directory alias and a file name.
// The alias is resolved to a path through SYS.ALL_DIRECTORIES of the H2 stand-in database.
package oracle.sql;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BFILE extends Datum {
    private final Connection conn;
    private final String dirAlias;
    private final String name;

    public BFILE(Connection conn, String dirAlias, String name) {
        super(dirAlias + "/" + name);
        this.conn = conn;
        this.dirAlias = dirAlias;
        this.name = name;
    }

    public String getDirAlias() {
        return dirAlias;
    }

    public String getName() {
        return name;
    }

    private File file() throws SQLException {
        PreparedStatement ps = conn.prepareStatement("SELECT DIRECTORY_PATH FROM SYS.ALL_DIRECTORIES WHERE DIRECTORY_NAME = ?");
        try {
            ps.setString(1, dirAlias);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                throw new SQLException("directory alias " + dirAlias + " not found");
            }
            return new File(rs.getString(1), name);
        } finally {
            ps.close();
        }
    }

    public boolean fileExists() throws SQLException {
        return file().isFile();
    }

    public long length() throws SQLException {
        return file().length();
    }

    public void openFile() throws SQLException {
        if (!fileExists()) {
            throw new SQLException("file " + name + " not found");
        }
    }

    /** Nothing is held open: getBinaryStream opens the file itself. */
    public void closeFile() {
    }

    public InputStream getBinaryStream() throws SQLException {
        try {
            return new FileInputStream(file());
        } catch (IOException e) {
            throw new SQLException(e);
        }
    }
}
