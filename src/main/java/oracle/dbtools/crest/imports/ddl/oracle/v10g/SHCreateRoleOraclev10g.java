/*
 * Imports a CREATE ROLE statement, with its double quotes removed, into the selected site's v10g
 * storage design as a role; any other statement goes to the next handler. parseRole stores the
 * statement, creates the role, then sets its name and how it is identified.
 */
package oracle.dbtools.crest.imports.ddl.oracle.v10g;

import oracle.dbtools.crest.imports.Token;
import oracle.dbtools.crest.imports.ddl.DDLStatementHandler;
import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.RoleOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.StorageDesignOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.RoleOraclev9i;
import oracle.dbtools.crest.util.logging.Logger;

public class SHCreateRoleOraclev10g extends DDLStatementHandler
{
  private static final Logger LOGGER = new Logger(SHCreateRoleOraclev10g.class);

  public SHCreateRoleOraclev10g(Model model)
  {
    super(model);
  }

  public void handle(String line)
  {
    String cleaned = clearCR(line);
    if (Token.startsWithString(cleaned, "create role"))
    {
      try
      {
        // Quotes are stripped so the role name after ROLE is read as a plain token.
        parseRole(cleaned.replaceAll("\"", ""));
        this.importLog.incrementImportedStatements();
      }
      catch (Exception e)
      {
        LOGGER.error(" Parsing " + cleaned + " for Oracle failed!", e);
        this.importLog.addFailedStatement(FormatCR(line, "\n"));
      }

    }
    else
    {
      nextHandler(line);
    }
  }

  public void parseRole(String statement)
  {
    this.statement = statement;
    RDBMSSite selectedSite = this.model.getSelectedRDBMSSite();
    // The cast requires a v10g storage design; any other type throws and the statement is recorded
    // as failed.
    StorageDesignOraclev10g storageDesign = (StorageDesignOraclev10g)this.model.getStorageDesign(selectedSite);

    if (storageDesign == null)
    {
      return;
    }

    RoleOraclev10g role = (RoleOraclev10g)storageDesign.getRoleSet().createRole();

    if (role == null)
    {
      return;
    }

    initName(role);
    initIdentified(role);
  }

  private void initName(RoleOraclev10g role)
  {
    String name = Token.getQuotedNameAfterToken(this.statement, "ROLE").trim();

    role.setName(name);
  }

  private void initIdentified(RoleOraclev10g role)
  {
    // A NOT token anywhere in the statement, or no IDENTIFIED token, marks the role as not identified.
    if (Token.hasToken(this.statement, "NOT") || !Token.hasToken(this.statement, "IDENTIFIED"))
    {
      role.setIdentified("NO");
    }
    else
    {
      // After IDENTIFIED, BY stores the next token as password with the first auth type of
      // RoleOraclev9i; USING takes the fourth auth type; any other word, e.g. EXTERNALLY, is
      // stored as the auth type itself.
      role.setIdentified("YES");

      String clause = Token.getTokenAfter(this.statement, "IDENTIFIED").trim();
      if ("BY".equalsIgnoreCase(clause))
      {
        // Reads the token after the first BY in the statement.
        clause = Token.getTokenAfter(this.statement, "BY").trim();

        role.setAuthType(RoleOraclev9i.getAuthTypes()[0]);
        role.setPassword(clause);
      }
      else
      {
        if ("USING".equalsIgnoreCase(clause))
        {
          role.setAuthType(RoleOraclev9i.getAuthTypes()[3]);

          clause = Token.getStringAfter(this.statement, "USING").trim();
          // Splits at the first dot, e.g. "sec.role_pkg" gives schema "sec" and package
          // "role_pkg"; without a dot, only the package is set.
          int dotIndex = clause.indexOf(".");
          if (dotIndex != -1)
          {
            role.setSchema(clause.substring(0, dotIndex));
            role.setPack(clause.substring(dotIndex + 1));
          }
          else
          {
            role.setPack(clause);
          }
        }
        else
        {
          role.setAuthType(clause);
        }
      }
    }
  }
}
