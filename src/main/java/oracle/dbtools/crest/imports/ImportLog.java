package oracle.dbtools.crest.imports;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Counts the statements of an import: imported, failed (kept as text) and warnings.
 */
public class ImportLog {

	private int importedStatements;

	private final List<String> failedStatements = new ArrayList<String>();

	private final List<String> warnings = new ArrayList<String>();

	public void incrementImportedStatements() {
		importedStatements++;
	}

	public void addFailedStatement(String statement) {
		failedStatements.add(statement);
	}

	public void addWarning(String warning) {
		warnings.add(warning);
	}

	public int getImportedStatements() {
		return importedStatements;
	}

	public List<String> getFailedStatements() {
		return Collections.unmodifiableList(failedStatements);
	}

	public List<String> getWarnings() {
		return Collections.unmodifiableList(warnings);
	}
}
