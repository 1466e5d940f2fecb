package oracle.dbtools.worksheet.commands.scriptrunner.extension;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;

import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.worksheet.scriptparser.api.IScriptParser;

/**
 * Gives the script runner its statement parser.
 */
public class ScriptRunnerHook {
	/**
	 * A parser of the script the reader gives, split into statements as the script executor runs
	 * them; the script is read at the parser's first use.
	 */
	public static IScriptParser getScriptParser(ScriptRunnerContext context, Reader reader) {
		return new SplittingParser(reader);
	}

	private static class SplittingParser implements IScriptParser {
		private final Reader _reader;
		private String _text;
		private Iterator<SQLCommand> _commands;

		SplittingParser(Reader reader) {
			_reader = reader;
		}

		private String text() {
			if (_text == null) {
				StringBuilder b = new StringBuilder();
				char[] buf = new char[4096];
				try {
					for (int n; (n = _reader.read(buf)) > 0;) {
						b.append(buf, 0, n);
					}
				} catch (IOException e) {
					// what was read is the script
				}
				_text = b.toString();
			}
			return _text;
		}

		public boolean hasNext() {
			if (_commands == null) {
				_commands = ScriptExecutor.split(text()).iterator();
			}
			return _commands.hasNext();
		}

		public ISQLCommand next() {
			hasNext();
			return _commands.next();
		}

		public void setSelectedPos(int start, int end, int startLine) {
			String text = text();
			List<SQLCommand> selected = ScriptExecutor.split(text.substring(Math.max(start, 0), Math.min(end, text.length())));
			for (int i = 0; i < selected.size(); i++) {
				SQLCommand c = selected.get(i);
				selected.set(i, new SQLCommand(c.getSQLOrig(), c.getSql(), c.getStartLine() + startLine, c.getEndLine() + startLine));
			}
			_commands = selected.iterator();
		}
	}
}
