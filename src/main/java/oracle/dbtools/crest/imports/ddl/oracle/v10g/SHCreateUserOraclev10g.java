/*
 * Imports a CREATE USER statement into the selected site's v10g storage design as a user; any
 * other statement goes to the next handler. Unlike the other handlers, quotes are kept, because
 * names and the VALUES, GLOBALLY AS and EXTERNALLY AS strings are read between quote characters.
 * parseUser stores the statement, creates the user, then runs its steps in order: authentication,
 * default and temporary tablespace, quotas, profile, password expiry and lock. Tablespaces are
 * linked only when they already exist in the design.
 */
package oracle.dbtools.crest.imports.ddl.oracle.v10g;

import oracle.dbtools.crest.imports.Token;
import oracle.dbtools.crest.imports.ddl.DDLStatementHandler;
import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.oracle.QuotaItemOracle;
import oracle.dbtools.crest.model.design.storage.oracle.TableSpaceOracle;
import oracle.dbtools.crest.model.design.storage.oracle.TemporaryTablespaceOracle;
import oracle.dbtools.crest.model.design.storage.oracle.UserOracle;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.StorageDesignOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.UserOraclev10g;
import oracle.dbtools.crest.util.logging.Logger;

public class SHCreateUserOraclev10g
        extends DDLStatementHandler
{
  private static final Logger LOGGER = new Logger(SHCreateUserOraclev10g.class);

  public SHCreateUserOraclev10g(Model model)
  {
    super(model);
  }

  public void handle(String line)
  {
    String cleaned = clearCR(line);

    if (Token.startsWithString(cleaned, "create user"))
    {
      try
      {
        parseUser(cleaned);
        this.importLog.incrementImportedStatements();
      }
      catch (Exception e)
      {
        LOGGER.error("Parsing " + cleaned + " for Oracle failed!", e);
        this.importLog.addFailedStatement(FormatCR(line, "\n"));
      }
    } else {
      nextHandler(line);
    }
  }

  public void parseUser(String statement)
  {
    this.statement = statement;
    RDBMSSite selectedSite = this.model.getSelectedRDBMSSite();
    StorageDesignOraclev10g storageDesign = (StorageDesignOraclev10g)this.model.getStorageDesign(selectedSite);

    if (storageDesign == null)
    {
      return;
    }

    UserOraclev10g user = (UserOraclev10g)storageDesign.getUserSet().createUser();

    if (user == null)
    {
      return;
    }

    initName(user);
    initIdentified(user);
    initDefTableSpace(user, storageDesign);
    initTempTableSpace(user, storageDesign);
    initQuotaItems(user, storageDesign);
    initProfile(user);
    initPasswordExpire(user);
    initAccountLock(user);
  }

  private void initName(UserOraclev10g user)
  {
    // Reads the name after USER, delimited by double quotes when they are present.
    String name = Token.getNameAfterToken(this.statement, "USER", '"', '"').trim();
    user.setName(name);
  }

  private void initIdentified(UserOraclev10g user)
  {
    if (Token.hasToken(this.statement, "IDENTIFIED"))
    {
      String identifier = Token.getTokenAfter(this.statement, "IDENTIFIED").trim();
      if ("BY".equalsIgnoreCase(identifier))
      {
        identifier = Token.getTokenAfter(this.statement, "BY").trim();
        // BY VALUES is rebuilt with its quoted string, e.g. BY VALUES 'abc' gives identifier
        // "VALUES 'abc'"; otherwise the identifier is the plain password token.
        if ("VALUES".equalsIgnoreCase(identifier))
        {
          String quoted = Token.getNameAfterToken(this.statement, "VALUES", '\'', '\'').trim();
          identifier = identifier + " '" + quoted + "'";
        }
        user.setAuthType(UserOracle.getAuthTypes()[0]);
        user.setIdentifier(identifier);
      }
      else if ("GLOBALLY".equalsIgnoreCase(identifier))
      {
        // IDENTIFIED GLOBALLY AS 'cn=x' uses the third auth type and stores "'cn=x'" with its
        // quotes.
        String quoted = Token.getNameAfterToken(this.statement, "AS", '\'', '\'').trim();
        user.setAuthType(UserOracle.getAuthTypes()[2]);
        user.setIdentifier("'" + quoted + "'");
      }
      else
      {
        // Any other word after IDENTIFIED is treated as external authentication, with the second
        // auth type; an identifier is stored only when EXTERNALLY AS supplies a non-empty string.
        user.setAuthType(UserOracle.getAuthTypes()[1]);
        String quoted = Token.getNameAfterToken(this.statement, "EXTERNALLY AS", '\'', '\'').trim();
        if (!"".equals(quoted))
        {
          user.setIdentifier("'" + quoted + "'");
        }
      }
    }
  }

  private void initDefTableSpace(UserOraclev10g user, StorageDesignOraclev10g storageDesign)
  {
    if (Token.hasToken(this.statement, "DEFAULT"))
    {
      String afterDefault = Token.getStringAfter(this.statement, "DEFAULT");

      String token = Token.getFirstToken(afterDefault);
      // Only the first DEFAULT in the statement is examined, and it counts only when TABLESPACE
      // directly follows it.
      if (token.equalsIgnoreCase("TABLESPACE"))
      {
        token = Token.getFirstToken(Token.cutFirstToken(afterDefault)).trim();
        token = Token.getName(token);
        TableSpaceOracle tableSpace = (TableSpaceOracle)storageDesign.getTableSpaceSet().getByName(token);
        if (tableSpace != null)
        {
          user.setDefTableSpace(tableSpace);
        }
      }
    }
  }

  private void initTempTableSpace(UserOraclev10g user, StorageDesignOraclev10g storageDesign)
  {
    if (Token.hasToken(this.statement, "TEMPORARY"))
    {
      String afterTemporary = Token.getStringAfter(this.statement, "TEMPORARY");

      String token = Token.getFirstToken(afterTemporary);
      if (token.equalsIgnoreCase("TABLESPACE"))
      {
        token = Token.getFirstToken(Token.cutFirstToken(afterTemporary)).trim();
        token = Token.getName(token);

        TemporaryTablespaceOracle tempTableSpace = (TemporaryTablespaceOracle)storageDesign.getTemporaryTablespaceSet().getByName(token);

        if (tempTableSpace != null)
        {
          user.setTempTableSpace(tempTableSpace);
        }
        else
        {
          // A name that matches no temporary tablespace is kept as a tablespace group name
          // instead.
          user.setTempTSGroupName(token);
        }
      }
    }
  }

  /**
   * Converts a quota size to kilobytes as text: "512K" gives "512" and "10M" gives "10240". Other
   * values such as "UNLIMITED" are returned unchanged, and an unparseable M value comes back with
   * the suffix removed.
   */
  private String getNumberOnly(String value)
  {
    String number = value;
    if (number.toUpperCase().endsWith("K"))
    {
      number = number.substring(0, number.length() - 1);
    }
    else if (number.toUpperCase().endsWith("M"))
    {
      number = number.substring(0, number.length() - 1).trim();
      try
      {
        long kilobytes = Integer.parseInt(number);
        kilobytes *= 1024;
        number = String.valueOf(kilobytes);
      }
      catch (NumberFormatException e)
      {
        LOGGER.error("SHCreateUserOracle10g.getNumberOnly - Unable to parse value: " + number, e);
      }
    }
    return number;
  }

  private void initQuotaItems(UserOraclev10g user, StorageDesignOraclev10g storageDesign)
  {
    String afterQuota;
    String tableSpaceName;

    // Each pass handles one QUOTA clause, then resumes after the tablespace name. For example,
    // "QUOTA 10M ON users QUOTA UNLIMITED ON tools" creates items (10240, users) and (UNLIMITED,
    // tools). The two variables are declared outside the loop because the update step uses them.
    for (String remaining = this.statement; Token.hasToken(remaining, "QUOTA"); remaining = Token.getStringAfter(afterQuota, tableSpaceName))
    {
      afterQuota = Token.getStringAfter(remaining, "QUOTA");

      // The quota item is created and tied to the user before the tablespace lookup, so an unknown
      // tablespace still leaves an item with only a user and a size.
      QuotaItemOracle quotaItem =  storageDesign.getQuotaItemSet().createQuotaItem();

      quotaItem.setUser(user);

      String size = getNumberOnly(Token.getFirstToken(afterQuota).trim());
      quotaItem.setSize(size);

      tableSpaceName = Token.getTokenAfter(afterQuota, "ON").trim();
      tableSpaceName = Token.getName(tableSpaceName);

      TableSpaceOracle tableSpace = (TableSpaceOracle)storageDesign.getTableSpaceSet().getByName(tableSpaceName);
      if (tableSpace != null)
      {
        quotaItem.setTableSpace(tableSpace);
      }
    }
  }

  private void initProfile(UserOraclev10g user)
  {
    if (Token.hasToken(this.statement, "PROFILE"))
    {
      String profile = Token.getTokenAfter(this.statement, "PROFILE").trim();
      user.setProfile(profile);
    }
  }

  private void initPasswordExpire(UserOraclev10g user)
  {
    // An EXPIRE token anywhere in the statement marks the password as expired.
    if (Token.hasToken(this.statement, "EXPIRE"))
    {
      user.setPasswordExpire("YES");
    }
    else
    {
      user.setPasswordExpire("NO");
    }
  }

  private void initAccountLock(UserOraclev10g user)
  {
    if (Token.hasToken(this.statement, "ACCOUNT"))
    {
      String accountState = Token.getTokenAfter(this.statement, "ACCOUNT").trim();

      // Only ACCOUNT LOCK gives YES; ACCOUNT UNLOCK or any other word gives NO, and without
      // ACCOUNT the lock state is left unset.
      if ("LOCK".equalsIgnoreCase(accountState)) {
        user.setAccountLock("YES");
      } else
        user.setAccountLock("NO");
    }
  }
}
