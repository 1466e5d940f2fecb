package oracle.dbtools.crest.imports.ddl;

import oracle.dbtools.crest.imports.ImportLog;
import oracle.dbtools.crest.model.Model;

/**
 * One link of a chain of handlers: handle(statement) imports the statement into the model when it
 * is of the handler's kind, and otherwise passes it on with nextHandler. The chain shares the
 * import log of its first handler.
 */
public abstract class DDLStatementHandler {

	protected Model model;

	/**
	 * The statement being parsed.
	 */
	protected String statement;

	protected ImportLog importLog = new ImportLog();

	private DDLStatementHandler next;

	public DDLStatementHandler(Model model) {
		this.model = model;
	}

	public abstract void handle(String statement);

	/**
	 * Puts handler after this one; returns it, so a chain is built with calls in a row.
	 */
	public DDLStatementHandler setNextHandler(DDLStatementHandler handler) {
		next = handler;
		handler.setImportLog(importLog);
		return handler;
	}

	/**
	 * A statement that no handler takes is skipped.
	 */
	protected void nextHandler(String line) {
		if (next != null)
			next.handle(line);
	}

	public ImportLog getImportLog() {
		return importLog;
	}

	public void setImportLog(ImportLog log) {
		importLog = log;
		if (next != null)
			next.setImportLog(log);
	}

	/**
	 * The statement on one line: line breaks and tabs become spaces.
	 */
	protected String clearCR(String line) {
		return line.replaceAll("\r\n|[\r\n\t]", " ").trim();
	}

	/**
	 * The statement with each line break written as separator.
	 */
	protected String FormatCR(String line, String separator) {
		return line.replaceAll("\r\n|[\r\n]", separator).trim();
	}
}
