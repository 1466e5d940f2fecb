/*
 * Supplies the DB2-specific parts of a migration plugin: connections wrapped in DB2Provider,
 * capturers, a converter, SQL*Loader column types and offline export commands. Each getProvider
 * overload that takes connection details calls loadDriver first, which skips the load once an
 * earlier load has succeeded. The export command and the data-move delimiter getters must agree:
 * the command separates values with "#", and getDataMoveColumnDelimiter wraps the configured
 * delimiter in the same "#" so the exported rows can be split. Subclasses can supply a LOB file
 * option for the export command.
 */
package oracle.dbtools.migration.workbench.plugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.dbtools.metadata.persistence.MdColumn;
import oracle.dbtools.migration.capture.offline.OfflineCapturer;
import oracle.dbtools.migration.convert.Converter;
import oracle.dbtools.migration.datamove.offline.Offline3rdPartyPrintStream;
import oracle.dbtools.migration.workbench.core.AbstractMigrationPlugin;
import oracle.dbtools.migration.workbench.core.MigrationAddin;
import oracle.dbtools.migration.workbench.core.MigrationPluginException;
import oracle.dbtools.migration.workbench.core.MigrationStorer;
import oracle.dbtools.migration.workbench.core.StatementProvider;
import oracle.dbtools.migration.workbench.core.ThirdPartyDbProvider;
import oracle.dbtools.migration.workbench.core.preferences.MigrationConfig;
import oracle.dbtools.migration.workbench.core.preferences.MigrationPluginPreferences;
import oracle.dbtools.migration.workbench.offline.Db2OfflineCapturer;
import oracle.dbtools.raptor.dialogs.actions.XMLBasedObjectAction;

public abstract class DB2Plugin extends AbstractMigrationPlugin {

    private static final String EXPORT_COLUMN_DELIMITER = "#";
    private static final String DB2_PLATFORM_NAME = "DB2";
    public static final String DRIVER_CLASS = "com.ibm.db2.jcc.DB2Driver";

    /**
     * Set only after the driver class has been instantiated without error, so a failed load is
     * tried again on the next call.
     */
    private static boolean s_driverLoaded = false;

    protected String getSupportedMapsXMLFileName() {
        return "/oracle/dbtools/migration/workbench/plugin/DB2SupportedDataTypesMap.xml";
    }

    public ThirdPartyDbProvider getProvider(String connection) throws MigrationPluginException {
        try {
            loadDriver();
            return new DB2Provider(this, DriverManager.getConnection(connection));
        } catch (SQLException sqle) {
            throw new MigrationPluginException(sqle);
        }
    }

    public ThirdPartyDbProvider getProvider(String url, Properties connProps) throws MigrationPluginException {
        try {
            loadDriver();
            return new DB2Provider(this, DriverManager.getConnection(url, connProps));
        } catch (SQLException sqle) {
            throw new MigrationPluginException(sqle);
        }
    }

    public String getIconFileName() {
        return "/oracle/dbtools/migration/workbench/plugin/db2actions/images/ibmdb2.png";
    }

    public ThirdPartyDbProvider getProvider(String connection, String username, String password) throws MigrationPluginException {
        try {
            loadDriver();
            return new DB2Provider(this, DriverManager.getConnection(connection, username, password));
        } catch (SQLException sqle) {
            throw new MigrationPluginException(sqle);
        }
    }

    /**
     * Uses the caller's connection as given, so no driver load happens here.
     */
    public ThirdPartyDbProvider getProvider(Connection connection) throws MigrationPluginException {
        return new DB2Provider(this, connection);
    }

    /**
     * Any reflection failure is rethrown as a MigrationPluginException and leaves the flag false.
     */
    protected static void loadDriver() throws MigrationPluginException {
        if (!s_driverLoaded) {
            try {
                Class.forName(DRIVER_CLASS).newInstance();
                s_driverLoaded = true;
            } catch (ClassNotFoundException cnfe) {
                throw new MigrationPluginException(cnfe);
            } catch (InstantiationException ie) {
                throw new MigrationPluginException(ie);
            } catch (IllegalAccessException iae) {
                throw new MigrationPluginException(iae);
            }
        }
    }

    public MigrationPluginPreferences getPreferencePanel() {
        return null;
    }

    public int getPlatformMask() {
        return -1;
    }
    
    public OfflineCapturer getOfflineCapturer() {
        return new Db2OfflineCapturer();
    }

    public String getPlatformName() {
        return DB2_PLATFORM_NAME;
    }

    public String getPluginName() {
        return getPlatformName() + " " + getVersionNumber();
    }

    public void registerMenuItems() {
        XMLBasedObjectAction.registerPackage("oracle.dbtools.migration.workbench.plugin.db2actions");
    }

    /**
     * Returns an empty string unless a rule matches, and the source LOB/XML rule runs second, so
     * it overrides the character rule. Example: a VARCHAR2 target with precision 300 gives
     * "CHAR(300)", but if its source is a CLOB the result is "CHAR(1000000000)".
     */
    public String formatSQLLoaderColumn(MdColumn sourceColumn, MdColumn targetColumn)
    {
        String targetDataType = "";
        String sourceDataType = sourceColumn.getColumnType();
        targetColumn.getColumnName();
        String columntype = targetColumn.getColumnType();
        Integer precision = targetColumn.getPrecision();
        // A null precision counts as 0, which keeps the column under the 255 threshold.
        int c = precision == null ? 0 : precision;
        if (((columntype.equalsIgnoreCase("CHAR")) || (columntype.equalsIgnoreCase("NCHAR")) || (columntype.equalsIgnoreCase("VARCHAR2")) || (columntype.equalsIgnoreCase("NVARCHAR2"))) && (c >= 255))
        {
            targetDataType = "CHAR(" + c + ")";
        }
        if (((sourceDataType.equalsIgnoreCase("BLOB")) || (sourceDataType.equalsIgnoreCase("CLOB")) || (sourceDataType.equalsIgnoreCase("XML"))))
        {
            targetDataType = "CHAR(1000000000)";
        }

        return targetDataType;
    }

    public StatementProvider getStatementProviderForDataMove() {
        return new StatementProvider() {

            // DB2 XML values are read back as plain strings
            @Override
            public Object getColumnValue(ResultSet resultSet, String columnName) throws SQLException {
                // XML is detected by an interface name ending in "DB2Xml". Only interfaces
                // declared directly on the value's own class are checked. Null values and all
                // other types fall through to the default handling.
                Object sqlXml = resultSet.getObject(columnName);
                if (sqlXml != null) {
                    Class<?>[] interfaces = sqlXml.getClass().getInterfaces();
                    for (Class<?> interfce : interfaces) {
                        if (interfce.getName().endsWith("DB2Xml")) {
                            return resultSet.getString(columnName);
                        }
                    }
                }
                return super.getColumnValue(resultSet, columnName);
            }

        };
    }

    public Converter getConverter() {
        return new Db2Converter();
    }

    /**
     * Builds one db2 export command for the table and prints it between startTable and endTable.
     * Returns false if building or printing throws, true otherwise.
     */
    public boolean getDataExportCommmand(String targetTable, MdColumn[] sourceColumns, Offline3rdPartyPrintStream out)
    {
    	MigrationConfig config = MigrationAddin.getMigrationConfig();
    	out.startTable(targetTable);
        try
        {
            // For a table ORDERS the data file is "ORDERS.dat" unless a subclass changes the
            // extension.
            String dataFileName = targetTable + "." + getDatafileExtension();
            
			String endCol = config.getEndColumnDelimiter();
			String endColString = "'" + endCol + "'";
			String endRow = config.getEndRowDelimiter();
			StringBuffer columnList = new StringBuffer();
			// Every column is followed by a literal holding the end-column delimiter. With a
			// delimiter of "~", columns A and B give "A,'~',B,'~'" before the trailing comma is
			// removed.
			for (MdColumn sourceColumn : sourceColumns) {
                String columnName = sourceColumn.getColumnName();
				// The match is case-sensitive. XML is serialized as a CLOB so the export writes it
				// as text.
				if ("XML".equals(sourceColumn.getColumnType()))
                {
					columnName = "XMLSERIALIZE("+columnName+" AS CLOB)";
                }
				columnList.append(columnName).append(",").append(endColString).append(",");
			}
			// With no columns the buffer is empty, so setLength(-1) throws and the method returns
			// false.
			columnList.setLength(columnList.length() -1); //take off final comma

			StringBuffer db2Command = new StringBuffer();
			db2Command.append("db2 export to ");
			db2Command.append(dataFileName);
			// With the default empty LOB option, "modified by" is followed directly by the coldel
			// modifier.
			db2Command.append(" of DEL " + " modified by " + getLobFileOption());
			// Because the export puts "#" between every value, including the delimiter literals,
			// the file holds "#~#" between columns. This matches getDataMoveColumnDelimiter.
			db2Command.append(" coldel\"" + EXPORT_COLUMN_DELIMITER + "\"");
			String timeStampFormat = config.getTimeStampOfflineDateMask();
			if (timeStampFormat !=null && timeStampFormat.length()>0)
            {
				// The escaped quotes put backslash-quote around the mask in the printed command
				// text.
				db2Command.append(" timestampformat=\\\"").append(timeStampFormat).append("\\\"");
            }
			// The end-row delimiter becomes a last literal column, so every exported row ends with
			// it.
			db2Command.append(" datesiso nochardel \"select ").append(columnList).append(", '" + endRow).append("' from ").append(targetTable).append("\"");
            out.println(db2Command.toString());
            out.endTable();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
    
	protected String getLobFileOption() {
		return "";
	}

	/**
	 * Wraps the inherited delimiter in the export's "#" separator, so "~" becomes "#~#".
	 */
	@Override
	public String getDataMoveColumnDelimiter() {
		String dataMoveColumnDelimiter = super.getDataMoveColumnDelimiter();
		return EXPORT_COLUMN_DELIMITER + dataMoveColumnDelimiter
				+ EXPORT_COLUMN_DELIMITER;
	
	}
	
	/**
	 * The appended newline is escape text, not a newline character, so the row delimiter reads
	 * like "<delim>\n" with a literal backslash.
	 */
	@Override
	public String getDataMoveRowDelimiter() {
		String dataMoveRowDelimiter = super.getDataMoveRowDelimiter();
		String newLineString =  getNewLineString();
		return dataMoveRowDelimiter + newLineString;
	}

	/**
	 * A two-character line separator is treated as CR LF. The returned values are backslash
	 * escapes, four characters or two.
	 */
	private String getNewLineString() {
		String newLineString;
		String property = System.getProperty("line.separator");
		if(property.length()==2)
        {
			newLineString = "\\r\\n";
        }
		else
        {
			newLineString = "\\n";
        }
		return newLineString;
	}

	public String getDatafileExtension() {
		return "dat";
	}

    public String getPlatformNameforNavigator() {
        return getPlatformName();
    }


    /**
     * The anonymous subclass builds a plain DB2OnlineCapturer for the same storer and connection.
     */
    public DB2Capturer getCapturer(MigrationStorer storer, Connection conn) {
        return new DB2Capturer(storer, conn) {
            @Override
            protected DB2OnlineCapturer getOnlineCapturer(MigrationStorer storer, Connection connection) {
                return new DB2OnlineCapturer(storer, connection);
            }

        };
    }

}
