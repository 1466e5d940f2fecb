package oracle.dbtools.raptor.newscriptrunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import oracle.dbtools.util.Service;

/**
 * Runs a SQL*Plus-style script over JDBC: statements end with ";" or a "/" line, PL/SQL units and
 * blocks with a "/" line. It knows the script commands REM, PROMPT, SET SERVEROUTPUT, WHENEVER
 * SQLERROR|OSERROR EXIT|CONTINUE, EXIT/QUIT and @/@@ includes (found beside the running script);
 * other SET commands are ignored. A query's rows and their count, a DML statement's update count,
 * or a failing statement's line number, text and database message are written to the output,
 * which is flushed after each statement. interrupt() stops the run before the next
 * statement and cancels the one running.
 */
public class ScriptExecutor extends Thread {
	private static final Pattern PLSQL_UNIT = Pattern.compile(
			"CREATE\\s+(OR\\s+REPLACE\\s+)?((NON)?EDITIONABLE\\s+)?(PACKAGE|TYPE|PROCEDURE|FUNCTION|TRIGGER|LIBRARY)\\b.*", //$NON-NLS-1$
			Pattern.DOTALL);
	private static final Pattern SQLPLUS = Pattern.compile("(SET|WHENEVER|PROMPT|EXIT|QUIT|SPOOL|DEFINE|UNDEFINE|SHOW|COLUMN|TTITLE|BTITLE|CLEAR|PAUSE|TIMING)(\\s.*)?|@.*", //$NON-NLS-1$
			Pattern.DOTALL);

	private final URL _script;
	private final Connection _conn;
	private ScriptRunnerContext _ctx = new ScriptRunnerContext();
	private PrintStream _out = new PrintStream(new OutputStream() {
		@Override
		public void write(int b) {
		}
	});
	private volatile boolean _interrupted;
	private volatile Statement _running;

	public ScriptExecutor(URL script, Connection conn) {
		_script = script;
		_conn = conn;
	}

	public void setScriptRunnerContext(ScriptRunnerContext ctx) {
		_ctx = ctx;
	}

	public void setOut(OutputStream out) {
		try {
			_out = new PrintStream(out, false, "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Stops the run: the running statement is cancelled and no further one starts.
	 */
	@Override
	public void interrupt() {
		_interrupted = true;
		Statement running = _running;
		if (running != null) {
			try {
				running.cancel();
			} catch (SQLException e) {
				// it has ended
			}
		}
	}

	/**
	 * Runs the script in the calling thread (or in this thread when started).
	 */
	@Override
	public void run() {
		if (_ctx.getBaseConnection() == null) {
			_ctx.setBaseConnection(_conn);
		}
		if (_ctx.getCurrentConnection() == null) {
			_ctx.setCurrentConnection(_conn);
		}
		runScript(_script);
		_out.flush();
	}

	static boolean isPlsqlUnit(String upperSql) {
		return PLSQL_UNIT.matcher(upperSql).matches();
	}

	private void runScript(URL url) {
		String text;
		try {
			InputStream in = url.openStream();
			text = Service.readFile(in);
		} catch (IOException e) {
			_out.println(e.getMessage());
			if (_ctx.getOsError() != 0) {
				_ctx.setReturnExited(true);
			}
			return;
		}
		URL outer = _ctx.getLastUrl();
		_ctx.setLastUrl(url);
		try {
			for (SQLCommand cmd : split(text)) {
				if (_interrupted || _ctx.getExited()) {
					return;
				}
				runCommand(cmd);
				_out.flush();
			}
		} finally {
			_ctx.setLastUrl(outer);
		}
	}

	public void runCommand(SQLCommand cmd) {
		String sql = cmd.getSql();
		String upper = sql.toUpperCase(Locale.ENGLISH);
		switch (cmd.getStmtSubType()) {
		case G_S_COMMENT_PLUS:
			if (upper.startsWith("PROMPT")) { //$NON-NLS-1$
				_out.println(sql.substring(6).trim());
			}
			return;
		case G_S_AT:
		case G_S_ATNESTED:
			include(sql.replaceFirst("^@@?", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		case G_S_SQLPLUS:
			sqlplus(upper.replaceAll("\\s+", " ").trim()); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		default:
			execute(cmd);
		}
	}

	private void sqlplus(String command) {
		if (command.startsWith("WHENEVER SQLERROR")) { //$NON-NLS-1$
			_ctx.setSqlError(command.contains("EXIT") ? 5 : 0); //$NON-NLS-1$
		} else if (command.startsWith("WHENEVER OSERROR")) { //$NON-NLS-1$
			_ctx.setOsError(command.contains("EXIT") ? 5 : 0); //$NON-NLS-1$
		} else if (command.startsWith("EXIT") || command.startsWith("QUIT")) { //$NON-NLS-1$ //$NON-NLS-2$
			_ctx.setExited(true);
		} else if (command.matches("SET SERVEROUT(PUT)? ON.*")) { //$NON-NLS-1$
			_ctx.setDbmsEnabled(true);
		}
	}

	private void include(String name) {
		if (!name.contains(".")) { //$NON-NLS-1$
			name = name + ".sql"; //$NON-NLS-1$
		}
		try {
			runScript(_ctx.getLastUrl() != null ? new URL(_ctx.getLastUrl(), name) : new URL("file:" + name)); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			_out.println(e.getMessage());
			if (_ctx.getOsError() != 0) {
				_ctx.setReturnExited(true);
			}
		}
	}

	private void execute(SQLCommand cmd) {
		Statement stmt = null;
		try {
			stmt = _ctx.getCurrentConnection().createStatement();
			stmt.setEscapeProcessing(false);
			_running = stmt;
			if (stmt.execute(cmd.getSql())) {
				printRows(stmt.getResultSet());
			} else {
				switch (cmd.getStmtSubType()) {
				case G_S_INSERT:
				case G_S_UPDATE:
				case G_S_DELETE:
				case G_S_MERGE:
					_out.println(stmt.getUpdateCount());
					break;
				default:
					break;
				}
			}
		} catch (SQLException e) {
			cmd.setProperty("EXECUTEFAILED", Boolean.TRUE); //$NON-NLS-1$
			_out.println(cmd.getStartLine() + 1);
			_out.println(cmd.getSQLOrig());
			_out.println(e.getMessage());
			if (_ctx.getSqlError() != 0) {
				_ctx.setReturnExited(true);
			}
		} finally {
			_running = null;
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					// closed
				}
			}
		}
	}

	private void printRows(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		StringBuilder line = new StringBuilder();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			line.append(i > 1 ? "\t" : "").append(md.getColumnLabel(i)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		_out.println(line);
		int rows = 0;
		while (rs.next()) {
			line.setLength(0);
			for (int i = 1; i <= md.getColumnCount(); i++) {
				line.append(i > 1 ? "\t" : "").append(rs.getString(i)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			_out.println(line);
			rows++;
		}
		_out.println(rows);
	}

	/**
	 * The script as commands. A SQL statement ends with ";" at a line's end (outside quotes and
	 * comments) or with a "/" line; a PL/SQL unit or block only with a "/" line. Script commands
	 * take one line.
	 */
	public static List<SQLCommand> split(String text) {
		List<SQLCommand> commands = new ArrayList<SQLCommand>();
		String[] lines = text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		StringBuilder buf = new StringBuilder();
		int start = 0;
		boolean plsql = false;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			String t = line.trim();
			if (buf.length() == 0) {
				String upper = t.toUpperCase(Locale.ENGLISH);
				if (t.length() == 0 || t.equals("/") || t.startsWith("--") || upper.matches("REM(ARK)?(\\s.*)?")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					continue;
				}
				if (upper.matches("PROMPT(\\s.*)?") || SQLPLUS.matcher(upper).matches()) { //$NON-NLS-1$
					String cmd = t.endsWith(";") && !upper.startsWith("PROMPT") ? t.substring(0, t.length() - 1) : t; //$NON-NLS-1$ //$NON-NLS-2$
					commands.add(new SQLCommand(line, cmd, i, i));
					continue;
				}
				start = i;
				plsql = SQLCommand.subTypeOf(t) == SQLCommand.StmtSubType.G_S_PLSQL;
			}
			if (t.equals("/")) { //$NON-NLS-1$
				add(commands, buf, start, i, plsql);
				continue;
			}
			buf.append(line).append('\n');
			if (!plsql) {
				plsql = SQLCommand.subTypeOf(buf.toString()) == SQLCommand.StmtSubType.G_S_PLSQL;
			}
			if (!plsql && endsWithSemicolon(buf)) {
				add(commands, buf, start, i, false);
			}
		}
		if (buf.toString().trim().length() > 0) {
			add(commands, buf, start, lines.length - 1, plsql);
		}
		return commands;
	}

	private static void add(List<SQLCommand> commands, StringBuilder buf, int start, int end, boolean plsql) {
		String orig = buf.toString().trim();
		String sql = orig;
		if (!plsql && sql.endsWith(";")) { //$NON-NLS-1$
			sql = sql.substring(0, sql.length() - 1).trim();
		}
		if (sql.length() > 0) {
			commands.add(new SQLCommand(orig, sql, start, end));
		}
		buf.setLength(0);
	}

	/**
	 * True when the last character outside quotes and comments is ";".
	 */
	private static boolean endsWithSemicolon(CharSequence sql) {
		char last = 0;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'' || c == '"') {
				int end = indexOf(sql, c, i + 1);
				if (end < 0) {
					return false;
				}
				last = c;
				i = end;
			} else if (c == '-' && i + 1 < sql.length() && sql.charAt(i + 1) == '-') {
				int end = indexOf(sql, '\n', i);
				i = end < 0 ? sql.length() : end;
			} else if (c == '/' && i + 1 < sql.length() && sql.charAt(i + 1) == '*') {
				int end = sql.toString().indexOf("*/", i + 2); //$NON-NLS-1$
				if (end < 0) {
					return false;
				}
				i = end + 1;
			} else if (!Character.isWhitespace(c)) {
				last = c;
			}
		}
		return last == ';';
	}

	private static int indexOf(CharSequence s, char c, int from) {
		for (int i = from; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				return i;
			}
		}
		return -1;
	}
}
