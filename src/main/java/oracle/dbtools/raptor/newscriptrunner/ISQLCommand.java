package oracle.dbtools.raptor.newscriptrunner;

/**
 * One statement of a script: its text as run and as written, its kind and its lines.
 */
public interface ISQLCommand {
	String getSql();

	String getSQLOrig();

	SQLCommand.StmtSubType getStmtSubType();

	Object getProperty(String name);

	int getStartLine();

	int getEndLine();
}
