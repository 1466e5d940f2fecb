package oracle.dbtools.worksheet.scriptparser.api;

import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;

/**
 * The statements of a script, one after the other.
 */
public interface IScriptParser {
	boolean hasNext();

	ISQLCommand next();

	/**
	 * Limits the statements to those of the text from start to end (offsets in the script), which
	 * begins on the script's line startLine.
	 */
	void setSelectedPos(int start, int end, int startLine);
}
