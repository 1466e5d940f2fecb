/*
 * Imports a CREATE TABLE or CREATE GLOBAL TEMPORARY TABLE statement that contains ORGANIZATION
 * EXTERNAL into the selected site's storage design, as an external table with its columns. handle
 * checks the statement and passes any other statement to the next handler in the chain. For a
 * match it keeps a newline-formatted copy in lineFormatted, strips double quotes and calls
 * parseExternalTable. That method stores the text in the inherited statement field, and the init
 * methods read it in turn to fill name and owner, columns, access driver, directory, access
 * parameters, location, parallel degree and reject limit. Any exception is logged and the raw
 * statement is recorded as failed.
 */
package oracle.dbtools.crest.imports.ddl.oracle.v9i;

import java.util.StringTokenizer;

import oracle.dbtools.crest.imports.Token;
import oracle.dbtools.crest.imports.ddl.DDLStatementHandler;
import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.datatype.StandardDatatypeNames;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.DirectoryOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableColumnOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.StorageDesignOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.UserOraclev9i;
import oracle.dbtools.crest.util.logging.Logger;

public class SHCreateExternalTableOraclev9i extends DDLStatementHandler {

	private static final Logger LOGGER = new Logger(
			SHCreateExternalTableOraclev9i.class);

	/**
	 * Keeps quotes and original case; initExternalTableClause cuts the access parameters from it,
	 * so it must be set before parseExternalTable runs, as handle does.
	 */
	private String lineFormatted;

	public SHCreateExternalTableOraclev9i(Model model) {
		super(model);
	}

	@Override
	public void handle(String line) {
		String cleaned = clearCR(line);
		if ((Token.startsWithString(cleaned, "create table")||Token.startsWithString(cleaned, "create global temporary table"))
				&& cleaned.toLowerCase().indexOf("organization external") > -1) {
			try {
				lineFormatted = FormatCR(line, "\n");
				// Quotes are stripped so name and token lookups see bare identifiers.
				parseExternalTable(cleaned.replaceAll("\"", ""));
				importLog.incrementImportedStatements();
			} catch (Exception e) {
				LOGGER.error(
						" Parsing " + cleaned
								+ " for Oracle 10g failed!", e);
				importLog.addFailedStatement(FormatCR(line, "\n"));
			}
		} else {
			nextHandler(line);
		}
	}

	public void parseExternalTable(String statement) {
		this.statement = statement;
		
		RDBMSSite rdbmsSite = model.getSelectedRDBMSSite();
		StorageDesignOraclev9i storageDesign = (StorageDesignOraclev9i) model
				.getStorageDesign(rdbmsSite);
		// With no storage design, or no table created, nothing is filled in, yet handle still
		// counts the statement as imported since no exception is thrown.
		if (storageDesign != null) {

			ExternalTableOraclev9i externalTable = (ExternalTableOraclev9i) storageDesign
					.getExternalTableSet().createExternalTable();

			if (externalTable != null) {

				initName(externalTable, storageDesign);
				initColumns(externalTable, storageDesign);
				initExternalTableClause(externalTable, storageDesign);
				initParallel(externalTable);
				initRejectLimit(externalTable);
			}
		}
	}

	@SuppressWarnings({ "unchecked" })
	private void initName(ExternalTableOraclev9i externalTable,
			StorageDesignOraclev9i storageDesign) {

		String tableName = Token.getTokenAfter(statement, "TABLE").trim();

		// A dot after the first character means a schema prefix: "HR.EMP_EXT" looks up user "HR"
		// and names the table "EMP_EXT"; an unknown user leaves the owner unset but the prefix is
		// still dropped.
		if (tableName.indexOf('.') > 0) {
			String ownerName = Token.getValBeforeCharacter(
					Token.getQuotedNameAfterToken(statement, "TABLE"), '.');
			UserOraclev9i owner = (UserOraclev9i) storageDesign.getUserSet()
					.getByName(ownerName);
			if (owner != null) {
				externalTable.setOwner(owner);
			}
			tableName = Token.getValAfterCharacter(Token.getTokenAfter(
					statement, "TABLE"), '.');
		}
		externalTable.setName(tableName);
	}

	private void initColumns(ExternalTableOraclev9i externalTable,
			StorageDesignOraclev9i storageDesign) {

		// The first bracket group is the column list; splitting on commas also cuts inside types
		// such as NUMBER(10,2).
		String allWords = Token.getValBetweenBrackets(statement, 1);
		StringTokenizer stk = new StringTokenizer(allWords, ",");

		while (stk.hasMoreTokens()) {
			String column = stk.nextToken();
			// A piece that still has an open bracket is joined with the following pieces, so
			// "AMOUNT NUMBER(10" and "2)" become "AMOUNT NUMBER(10, 2)".
			if (Token.hasOpenBracket(column)) {
				while (Token.hasOpenBracket(column) && stk.hasMoreTokens()) {
					if (stk.hasMoreTokens()) {
						column += ", " + stk.nextToken();
					}
				}
			}

			String name = Token.getFirstToken(column);

			// An empty first token, such as a blank piece, yields no column.
			if (!"".equalsIgnoreCase(name)) {

				ExternalTableColumnOraclev9i col = (ExternalTableColumnOraclev9i) storageDesign
						.getExternalColumnSet().createExternalColumn();
				col.setName(name);
				col.setExternalTable(externalTable);

				// The type is matched on the text after the column name; if no known type matches,
				// datatype is null and the column keeps only its name and sizes.
				String datatype = getDatatype(Token.getStringAfterToken(column,
						name));

				if (Token.hasCloseAndOpenBrackets(column)) {
					String valBetweenBrackets = Token
							.getValBetweenBrackets(column, 1);
					// A comma means precision and scale: "(10, 2)" gives precision 10, scale 2,
					// size 0; a part that fails to parse leaves that value unset.
					int commaIndex = valBetweenBrackets.indexOf(",");
					if (commaIndex != -1) {
						col.setSize(0);
						try {
							col.setPrecision(Integer.parseInt(valBetweenBrackets.substring(0, commaIndex).trim()));
						} catch (Exception e) {
							// do nothing
						}
						try {
							col.setScale(Integer
									.parseInt(valBetweenBrackets.substring(
											commaIndex + 1).trim()));
						} catch (Exception e) {
							// do nothing
						}
					} else {
						// Without a comma, DECIMAL and NUMBER take the number as precision with
						// scale 0, while other types take it as size: VARCHAR2(30) gives size 30.
						if ("DECIMAL".equals(datatype)
								|| "NUMBER".equals(datatype)) {
							col.setSize(0);
							col.setScale(0);
							try {
								col.setPrecision(Integer.parseInt(valBetweenBrackets
										.trim()));
							} catch (Exception e) {
								// do nothing
							}
						} else {
							col.setScale(0);
							col.setPrecision(0);
							try {
								col.setSize(Integer.parseInt(valBetweenBrackets
										.trim()));
							} catch (Exception e) {
								// do nothing
							}
						}
					}
				}

				if (datatype != null) {
					col.setDatatype(datatype);
					// Whatever follows the type name in the column text is kept as the inline
					// constraint.
					col.setInlineConstraint(Token.getStringAfter(column,
							datatype));
				}
			}
		}

	}

	/**
	 * Returns the first type in the Oracle9i list whose name starts the upper-cased text, so when
	 * one type name is a prefix of another, list order decides.
	 */
	private String getDatatype(String column) {
		String[] allTypes = StandardDatatypeNames
				.getAllPossibleDatatypes("Oracle9i");
		
		for (int i = 0; i < allTypes.length; i++) {
			if (column.toUpperCase().startsWith(allTypes[i])) {
				return allTypes[i];
			}
		}
		return null;
	}

	private void initExternalTableClause(ExternalTableOraclev9i externalTable,
			StorageDesignOraclev9i storageDesign) {
		if (Token.hasToken(statement, "TYPE")) {
			externalTable.setAccessDriverType(Token.getTokenAfter(statement,
					"TYPE"));
		}
		if (Token.hasToken(statement, "DIRECTORY")) {
			String dirName = Token.getTokenAfter(statement, "DIRECTORY");
			// A directory not found by name in the directory set leaves the default directory
			// unset.
			DirectoryOraclev9i dir = (DirectoryOraclev9i) storageDesign.getDirectorySet().getByName(dirName);
			if (dir != null) {
				externalTable.setDefaultDir(dir);
			}
		}		
		
		if (statement.toUpperCase().indexOf("ACCESS PARAMETERS")>-1) {
			// Adding 10 skips the word PARAMETERS itself; the text up to LOCATION is taken from
			// lineFormatted so its quotes and line breaks survive.
			String accessParams = lineFormatted.substring(lineFormatted.toUpperCase().indexOf("PARAMETERS")+10);
			accessParams = Token.getStringBefore(accessParams, "LOCATION").trim();
			// USING CLOB stores the text after CLOB as a subquery; otherwise the first bracket
			// group is stored as the opaque format spec.
			if (Token.startsWithString(accessParams, "USING CLOB")) {
				externalTable.setAccessParametersType("CLOB Subquery");
				String query = Token.getStringAfter(accessParams, "CLOB");
				externalTable.setClobSubquery(query);
			} else {
				String opaque = Token.getValBetweenBrackets(accessParams, 1).trim();
				externalTable.setAccessParametersType("Opaque Format Spec");
				externalTable.setOpaqueFormatSpec(opaque);
			}
		}
		
		// This runs even when no LOCATION clause is present.
		String locationClause = Token.getStringAfter(statement, "LOCATION");
		String locations = Token.getValBetweenBrackets(locationClause, 1).trim();
		String location = Token.getValBetweenQuotationMarks(locations);
 		externalTable.setLocation(location);				
	}
	
	private void initParallel(ExternalTableOraclev9i externalTable) {
        // The PARALLEL flag is set first, so a following token that is not an integer leaves the
        // flag on, the degree unset and a warning logged; "PARALLEL 4" gives degree 4.
        if (Token.hasToken(statement, "PARALLEL")) {          
        	externalTable.setParallel("PARALLEL");
        	String parallelN = Token.getTokenAfter(statement, "PARALLEL");
            try {
            	externalTable.setParallelNum(Integer.parseInt(parallelN));
            } catch (NumberFormatException ex) {
                LOGGER.error("Wrong syntax near "+parallelN+"!");
                importLog.addWarning("Wrong syntax near "+parallelN+" ");
            }
        } 
	}
	
	private void initRejectLimit(ExternalTableOraclev9i externalTable) {
        if (Token.hasString(statement, "REJECT LIMIT")) {          
        	String number = Token.getFirstToken(Token.getStringAfter(statement, "REJECT LIMIT"));
        	// UNLIMITED is matched in any case; a number is checked with parseInt but stored as
        	// the original string, so "REJECT LIMIT 50" stores "50".
        	if (number != null && number.trim().equalsIgnoreCase("UNLIMITED")) {
        		externalTable.setRejectLimit("UNLIMITED");
        	} else {
	            try {
	            	Integer.parseInt(number);
	            	externalTable.setRejectLimit(number);
	            } catch (NumberFormatException ex) {
	                LOGGER.error("Wrong syntax near "+number+"!");
	                importLog.addWarning("Wrong REJECT LIMIT format in statement " + statement);
	            }
        	}
        } 
	}

}
