/*
 * Imports a CREATE TABLE or CREATE GLOBAL TEMPORARY TABLE statement that contains ORGANIZATION
 * EXTERNAL into the storage design of the selected RDBMS site as an external table; any other
 * statement is passed to the next handler. handle keeps a copy of the line with its line breaks in
 * lineFormatted, then calls parseExternalTable with the double quotes removed. parseExternalTable
 * stores that text in the inherited statement field. It then fills the new table in a fixed order:
 * name and owner, columns, external clause, parallel degree and reject limit. Each of these steps
 * reads the stored statement.
 */
package oracle.dbtools.crest.imports.ddl.oracle.v10g;

import java.util.StringTokenizer;

import oracle.dbtools.crest.imports.Token;
import oracle.dbtools.crest.imports.ddl.DDLStatementHandler;
import oracle.dbtools.crest.model.Model;
import oracle.dbtools.crest.model.datatype.StandardDatatypeNames;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.DirectoryOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.ExternalTableColumnOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.ExternalTableOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.StorageDesignOraclev10g;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.UserOraclev10g;
import oracle.dbtools.crest.util.logging.Logger;

public class SHCreateExternalTableOraclev10g
        extends DDLStatementHandler
{
  private static final Logger LOGGER = new Logger(SHCreateExternalTableOraclev10g.class);
  /**
   * Original line with line breaks and quotes kept, set by handle just before parsing;
   * initExternalTableClause reads the access parameters from it, so a direct call to
   * parseExternalTable sees whatever the last handle call left here.
   */
  private String lineFormatted;

  public SHCreateExternalTableOraclev10g(Model model)
  {
    super(model);
  }

  public void handle(String line)
  {
    String cleaned = clearCR(line);

    // The ORGANIZATION EXTERNAL test lowercases the text first, so it matches in any letter case;
    // plain CREATE TABLE statements fall through to the next handler.
    if (((Token.startsWithString(cleaned, "create table")) ||
            (Token.startsWithString(cleaned, "create global temporary table"))) &&
            (cleaned.toLowerCase().indexOf("organization external") > -1))
    {
      try
      {
        this.lineFormatted = FormatCR(line, "\n");
        // Double quotes are removed so that names and keywords can be matched as plain tokens.
        parseExternalTable(cleaned.replaceAll("\"", ""));
        this.importLog.incrementImportedStatements();
      }
      catch (Exception e)
      {
        // Any exception thrown while parsing, including a failed cast of the storage design, lands
        // here and the whole statement is recorded as failed.
        LOGGER.error(" Parsing " + cleaned + " for Oraclev10g failed!", e);
        this.importLog.addFailedStatement(FormatCR(line, "\n"));
      }
    } else {
      nextHandler(line);
    }
  }

  public void parseExternalTable(String statement)
  {
    this.statement = statement;
    RDBMSSite selectedSite = this.model.getSelectedRDBMSSite();
    // The cast requires the selected site's design to be the v10g storage design; any other type
    // throws, and handle reports the statement as failed.
    StorageDesignOraclev10g storageDesign = (StorageDesignOraclev10g)this.model.getStorageDesign(selectedSite);

    if (storageDesign == null)
    {
      return;
    }

    ExternalTableOraclev10g externalTable = (ExternalTableOraclev10g)storageDesign.getExternalTableSet().createExternalTable();

    if (externalTable == null)
    {
      return;
    }

    initName(externalTable, storageDesign);
    initColumns(externalTable, storageDesign);
    initExternalTableClause(externalTable, storageDesign);
    initParallel(externalTable);
    initRejectLimit(externalTable);
  }

  private void initName(ExternalTableOraclev10g externalTable, StorageDesignOraclev10g storageDesign)
  {
    String name = Token.getQuotedNameAfterToken(this.statement, "TABLE").trim();

    // A dot after the first character marks a schema-qualified name, e.g. "app.ext_sales" gives
    // owner "app" and table "ext_sales"; the owner is linked only if a user of that name already
    // exists.
    if (name.indexOf('.') > 0)
    {
      String tableToken = Token.getTokenAfter(this.statement, "TABLE");
      String ownerName = Token.getValBeforeCharacter(tableToken, '.');
      UserOraclev10g owner = (UserOraclev10g)storageDesign.getUserSet().getByName(ownerName);

      if (owner != null)
      {
        externalTable.setOwner(owner);
      }

      name = Token.getValAfterCharacter(Token.getTokenAfter(this.statement, "TABLE"), '.');
    }

    externalTable.setName(name);
  }

  private void initColumns(ExternalTableOraclev10g externalTable, StorageDesignOraclev10g storageDesign)
  {
    // Only the first bracket pair holds the column list; splitting on commas also cuts inside size
    // brackets, which the loop below rejoins.
    String bracketContent = Token.getValBetweenBrackets(this.statement, 1);
    StringTokenizer tokenizer = new StringTokenizer(bracketContent, ",");

    while (tokenizer.hasMoreTokens())
    {
      String columnDef = tokenizer.nextToken();

      // rejoin pieces that were split on commas inside brackets
      if (Token.hasOpenBracket(columnDef))
      {
        // Appends following pieces while the piece still reports an open bracket, e.g. "amount
        // NUMBER(10" plus "2)" becomes "amount NUMBER(10, 2)".
        while (Token.hasOpenBracket(columnDef) && tokenizer.hasMoreTokens())
        {
          if (tokenizer.hasMoreTokens()) {
            columnDef = columnDef + ", " + tokenizer.nextToken();
          }
        }
      }
      String columnName = Token.getFirstToken(columnDef);

      // An empty first token, such as the one left by a blank piece, produces no column.
      if ("".equalsIgnoreCase(columnName))
      {
        continue;
      }

      ExternalTableColumnOraclev10g column = (ExternalTableColumnOraclev10g)storageDesign.getExternalColumnSet().createExternalColumn();

      column.setName(columnName);
      column.setExternalTable(externalTable);
      String datatype = Token.getStringAfterToken(columnDef, columnName);
      datatype = getDatatype(datatype, storageDesign);

      if (Token.hasCloseAndOpenBrackets(columnDef))
      {
        bracketContent = Token.getValBetweenBrackets(columnDef, 1);
        int commaIndex = bracketContent.indexOf(",");

        // A comma means precision and scale, e.g. "(10, 2)" gives precision 10, scale 2 and size
        // 0; a value that does not parse is skipped and left unset.
        if (commaIndex != -1)
        {
          column.setSize(0);

          try
          {
            column.setPrecision(Integer.parseInt(bracketContent.substring(0, commaIndex).trim()));
          } catch (Exception e) {
          }
          try {
            column.setScale(Integer.parseInt(bracketContent.substring(commaIndex + 1).trim()));
          }
          catch (Exception e) {
          }
        }
        else if (("DECIMAL".equals(datatype)) || ("NUMBER".equals(datatype)))
        {
          column.setSize(0);
          column.setScale(0);

          try {
            column.setPrecision(Integer.parseInt(bracketContent.trim()));
          } catch (Exception e) {
          }
        } else {
          column.setScale(0);
          column.setPrecision(0);

          try {
            column.setSize(Integer.parseInt(bracketContent.trim()));
          }
          catch (Exception e)
          {
          }
        }
      }

      // With no recognised type, the column keeps only its name, table and any bracket values, and
      // gets no datatype or inline constraint.
      if (datatype != null)
      {
        column.setDatatype(datatype);

        String inlineConstraint = Token.getStringAfter(columnDef, datatype);
        column.setInlineConstraint(inlineConstraint);
      }
    }
  }

  /**
   * Returns the first name in the RDBMS type's datatype list that the uppercased text starts with,
   * so the order of that list decides between names sharing a prefix; null when none matches.
   */
  private String getDatatype(String text, StorageDesign storageDesign)
  {
    String rdbmsTypeName = storageDesign.getRDBMSType().getName();
    String[] datatypes = StandardDatatypeNames.getAllPossibleDatatypes(rdbmsTypeName);

    for (int i = 0; i < datatypes.length; i++)
    {
      String candidate = datatypes[i];

      if (text.toUpperCase().startsWith(candidate)) {
        return candidate;
      }
    }

    return null;
  }

  private void initExternalTableClause(ExternalTableOraclev10g externalTable, StorageDesignOraclev10g storageDesign)
  {
    if (Token.hasToken(this.statement, "TYPE"))
    {
      externalTable.setAccessDriverType(Token.getTokenAfter(this.statement, "TYPE"));
    }

    if (Token.hasToken(this.statement, "DIRECTORY"))
    {
      String directoryName = Token.getTokenAfter(this.statement, "DIRECTORY");
      // The default directory is linked only when a directory of that name is already in the
      // design.
      DirectoryOraclev10g directory = (DirectoryOraclev10g)storageDesign.getDirectorySet().getByName(directoryName);

      if (directory != null)
      {
        externalTable.setDefaultDir(directory);
      }
    }

    if (this.statement.toUpperCase().indexOf("ACCESS PARAMETERS") > -1)
    {
      // The offset of 10 is the length of "PARAMETERS"; the text is taken from lineFormatted so
      // line breaks inside the parameters survive, and it runs up to LOCATION.
      String afterParameters = this.lineFormatted.substring(this.lineFormatted.toUpperCase().indexOf("PARAMETERS") + 10);
      String accessParameters = Token.getStringBefore(afterParameters, "LOCATION").trim();

      if (Token.startsWithString(accessParameters, "USING CLOB"))
      {
        externalTable.setAccessParametersType("CLOB Subquery");

        String clobSubquery = Token.getStringAfter(accessParameters, "CLOB");
        externalTable.setClobSubquery(clobSubquery);
      }
      else
      {
        // Without USING CLOB, the opaque format specification is the content of the first bracket
        // pair after PARAMETERS.
        String opaqueFormatSpec = Token.getValBetweenBrackets(accessParameters, 1).trim();

        externalTable.setAccessParametersType("Opaque Format Spec");
        externalTable.setOpaqueFormatSpec(opaqueFormatSpec);
      }

    }

    String afterLocation = Token.getStringAfter(this.statement, "LOCATION");
    // LOCATION ('data.csv') gives the bracket content 'data.csv', and the quote helper then takes
    // the text inside the quotation marks.
    String location = Token.getValBetweenBrackets(afterLocation, 1).trim();
    location = Token.getValBetweenQuotationMarks(location);
    externalTable.setLocation(location);
  }

  private void initParallel(ExternalTableOraclev10g externalTable)
  {
    if (Token.hasToken(this.statement, "PARALLEL"))
    {
      // The flag is set before the degree is parsed, so "PARALLEL" followed by a non-number stays
      // marked parallel and only adds a warning.
      externalTable.setParallel("PARALLEL");

      String degree = Token.getTokenAfter(this.statement, "PARALLEL");
      try
      {
        externalTable.setParallelNum(Integer.parseInt(degree));
      }
      catch (NumberFormatException e)
      {
        LOGGER.error("Wrong syntax near " + degree + "!");
        this.importLog.addWarning("Wrong PARALLEL format in statement " + this.statement);
      }
    }
  }

  private void initRejectLimit(ExternalTableOraclev10g externalTable)
  {
    if (Token.hasString(this.statement, "REJECT LIMIT"))
    {
      String rejectLimit = Token.getStringAfter(this.statement, "REJECT LIMIT");
      rejectLimit = Token.getFirstToken(rejectLimit);

      // UNLIMITED is accepted in any case and stored uppercase; any other value must parse as an
      // integer but is stored as its original text. A null token also ends in the catch, because
      // Integer.parseInt(null) throws NumberFormatException.
      if ((rejectLimit != null) && (rejectLimit.trim().equalsIgnoreCase("UNLIMITED")))
      {
        externalTable.setRejectLimit("UNLIMITED");
      }
      else
        try
        {
          Integer.parseInt(rejectLimit);
          externalTable.setRejectLimit(rejectLimit);
        } catch (NumberFormatException e) {
          LOGGER.error("Wrong syntax near " + rejectLimit + "!");
          this.importLog.addWarning("Wrong REJECT LIMIT format in statement " + this.statement);
        }
    }
  }
}
