package oracle.dbtools.worksheet.commands.scriptrunner.api;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

/**
 * Runs one statement of a script on the run's current connection, as the script executor runs
 * it, and hands its output (feedback, rows or error report) to output.
 */
public abstract class AStatementRunnerTask {
	private final ScriptRunnerContext _context;
	private final ISQLCommand _command;

	public AStatementRunnerTask(ScriptRunnerContext context, ISQLCommand command) {
		_context = context;
		_command = command;
	}

	public void runMe() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ScriptExecutor executor = new ScriptExecutor(null, _context.getCurrentConnection());
		executor.setScriptRunnerContext(_context);
		executor.setOut(out);
		executor.runCommand((SQLCommand) _command);
		try {
			output(out.toString("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	protected abstract void output(String text);
}
