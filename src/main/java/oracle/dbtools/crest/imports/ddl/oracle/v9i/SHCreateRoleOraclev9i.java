/*
 * Imports a CREATE ROLE statement into the selected site's storage design as a role. handle strips
 * double quotes and calls parseRole, passing other statements to the next handler in the chain.
 * parseRole stores the text in the inherited statement field, creates the role, then initName and
 * initIdentified read that field.
 */
package oracle.dbtools.crest.imports.ddl.oracle.v9i;

import oracle.dbtools.crest.imports.Token;
import oracle.dbtools.crest.imports.ddl.DDLStatementHandler;
import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.RoleOraclev9i;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.StorageDesignOraclev9i;
import oracle.dbtools.crest.util.logging.Logger;

public class SHCreateRoleOraclev9i extends DDLStatementHandler {

	private static final Logger LOGGER = new Logger(
			SHCreateRoleOraclev9i.class);

	public SHCreateRoleOraclev9i(Model model) {
		super(model);
	}

	@Override
	public void handle(String line) {
		String cleaned = clearCR(line);
		if (Token.startsWithString(cleaned, "create role")) {
			try {
				parseRole(cleaned.replaceAll("\"", ""));
				importLog.incrementImportedStatements();
			} catch (Exception e) {
				// the statement is not logged since it may contain the role password
				LOGGER.error(" Parsing CREATE ROLE statement for Oracle failed!", e);
				importLog.addFailedStatement(FormatCR(line, "\n"));
			}
		} else {
			nextHandler(line);
		}
	}

	public void parseRole(String statement) {
		this.statement = statement;
		
		RDBMSSite rdbmsSite = model.getSelectedRDBMSSite();
		StorageDesignOraclev9i storageDesign = (StorageDesignOraclev9i) model
				.getStorageDesign(rdbmsSite);
		if (storageDesign != null) {
			RoleOraclev9i role = (RoleOraclev9i) storageDesign.getRoleSet().createRole();
			// No storage design or no created role means nothing is set, yet handle still counts
			// the statement as imported.
			if (role != null) {
				initName(role);
				initIdentified(role);
			}
		}
	}

	@SuppressWarnings({ "unchecked" })
	private void initName(RoleOraclev9i role) {
		String roleName = Token.getQuotedNameAfterToken(statement, "ROLE").trim();
		role.setName(roleName);
	}

	private void initIdentified(RoleOraclev9i role) {
		// Any NOT token in the statement, as in NOT IDENTIFIED, or no IDENTIFIED token marks the
		// role as not identified.
		if (Token.hasToken(statement, "NOT") || !Token.hasToken(statement, "IDENTIFIED")) {
			role.setIdentified("NO");
		} else {
			role.setIdentified("YES");
			
			// The word after IDENTIFIED picks the authentication kind.
			String token =  Token.getTokenAfter(statement,
					"IDENTIFIED").trim();
			// BY selects the first auth type and stores the next token as the password.
			if ("BY".equalsIgnoreCase(token)) {
				String password =  Token.getTokenAfter(statement,
						"BY").trim();
				role.setAuthType(RoleOraclev9i.getAuthTypes()[0]);
				role.setPassword(password);
			} else if("USING".equalsIgnoreCase(token)) {
				role.setAuthType(RoleOraclev9i.getAuthTypes()[3]);
				String packName =  Token.getTokenAfter(statement,
						"USING").trim();
				// A dot splits schema from package: "USING hr.pkg" sets schema hr and package pkg;
				// without a dot only the package is set.
				int dotPos = packName.indexOf(".");
				if (dotPos != -1) {
					role.setSchema(Token.getName(packName.substring(0, dotPos)));
					role.setPack(Token.getName(packName.substring(dotPos+1)));
				} else {
					role.setPack(Token.getName(packName));
				}
			} else {
				// Any other word, such as EXTERNALLY, is stored as the auth type exactly as
				// written.
				role.setAuthType(token);
			}
		}	
	}

}
