/*
 * A single script statement, kept both as written and as it will run, with the zero-based first
 * and last line indexes it spans. Its kind is classified once, in the constructor, from the
 * runnable text. A mutable property map lets the runner attach results, such as the EXECUTEFAILED
 * flag set when execution fails.
 */
package oracle.dbtools.raptor.newscriptrunner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A statement of a script. Its kind is told by its first words.
 */
public class SQLCommand implements ISQLCommand {
	/**
	 * The kinds of statements; G_S_FORALLEVENTS_STMTSUBTYPE stands for every kind when listeners
	 * register.
	 */
	public enum StmtSubType {
		G_S_SELECT, G_S_WITH, G_S_INSERT, G_S_UPDATE, G_S_DELETE, G_S_MERGE, G_S_DDL, G_S_PLSQL, G_S_AT, G_S_ATNESTED,
		G_S_COMMENT_PLUS, G_S_SET_WORKSHEETNAME, G_S_SQLPLUS, G_S_BEFOREAFTER_SCRIPT, G_S_FORALLEVENTS_STMTSUBTYPE
	}

	private final String _sqlOrig;
	private final String _sql;
	private final StmtSubType _subType;
	private final int _startLine;
	private final int _endLine;
	/**
	 * Per-command and unsynchronized; commands are filled in by the thread that runs them.
	 */
	private final Map<String, Object> _properties = new HashMap<String, Object>();

	public SQLCommand(String sqlOrig, String sql, int startLine, int endLine) {
		_sqlOrig = sqlOrig;
		_sql = sql;
		_startLine = startLine;
		_endLine = endLine;
		_subType = subTypeOf(sql);
	}

	static StmtSubType subTypeOf(String sql) {
		// Locale.ENGLISH keeps keyword upper-casing independent of the default locale (e.g.
		// Turkish dotted and dotless i).
		String s = sql.trim().toUpperCase(Locale.ENGLISH);
		// "@@" must be tested before "@", or a nested include would be classed as G_S_AT.
		if (s.startsWith("@@")) { //$NON-NLS-1$
			return StmtSubType.G_S_ATNESTED;
		} else if (s.startsWith("@")) { //$NON-NLS-1$
			return StmtSubType.G_S_AT;
		} else if (s.startsWith("--") || s.startsWith("REM") || s.startsWith("PROMPT")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return StmtSubType.G_S_COMMENT_PLUS;
		}
		// The first word ends at whitespace or "(", so "  select (1) from dual" gives "SELECT".
		String first = s.split("[\\s(]+", 2)[0]; //$NON-NLS-1$
		if (first.equals("SELECT")) { //$NON-NLS-1$
			return StmtSubType.G_S_SELECT;
		} else if (first.equals("WITH")) { //$NON-NLS-1$
			return StmtSubType.G_S_WITH;
		} else if (first.equals("INSERT")) { //$NON-NLS-1$
			return StmtSubType.G_S_INSERT;
		} else if (first.equals("UPDATE")) { //$NON-NLS-1$
			return StmtSubType.G_S_UPDATE;
		} else if (first.equals("DELETE")) { //$NON-NLS-1$
			return StmtSubType.G_S_DELETE;
		} else if (first.equals("MERGE")) { //$NON-NLS-1$
			return StmtSubType.G_S_MERGE;
		} else if (first.equals("BEGIN") || first.equals("DECLARE") || ScriptExecutor.isPlsqlUnit(s)) { //$NON-NLS-1$ //$NON-NLS-2$
			return StmtSubType.G_S_PLSQL;
		} else if (first.equals("SET") || first.equals("WHENEVER") || first.equals("EXIT") || first.equals("QUIT") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| first.equals("DEFINE") || first.equals("SPOOL") || first.equals("SHOW") || first.equals("COLUMN") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| first.equals("UNDEFINE") || first.equals("TTITLE") || first.equals("BTITLE") || first.equals("CLEAR") || first.equals("PAUSE") || first.equals("TIMING")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			return StmtSubType.G_S_SQLPLUS;
		}
		// Every other statement, including ALTER, GRANT, CREATE TABLE and empty text, is treated
		// as DDL.
		return StmtSubType.G_S_DDL;
	}

	public String getSql() {
		return _sql;
	}

	public String getSQLOrig() {
		return _sqlOrig;
	}

	public StmtSubType getStmtSubType() {
		return _subType;
	}

	public Object getProperty(String name) {
		return _properties.get(name);
	}

	public void setProperty(String name, Object value) {
		_properties.put(name, value);
	}

	public int getStartLine() {
		return _startLine;
	}

	public int getEndLine() {
		return _endLine;
	}
}
