/*
 * DDL viewer tab that fills a read-only code area with TimesTen DDL for the selected object.
 * updateContent refreshes the text when forced or when the node's object name changes, and
 * getSchema builds a data source string from the connection URL and the stored connection
 * properties before calling TTSchema.getDDL. A SQLException is logged and yields an empty string.
 */
package oracle.dbtools.raptor.timesten.editors;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.oviewer.base.ViewerNode;
import oracle.dbtools.raptor.oviewer.table.DDLViewer;
import oracle.dbtools.raptor.timesten.commands.TTInstanceInformation;
import oracle.dbtools.raptor.timesten.commands.TTSchema;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;

public class TTSchemaSQLTab extends DDLViewer {
    
    private static Logger theLogger = 
        Logger.getLogger(TTSchemaSQLTab.class.getPackage().getName());

    
    protected void updateContent(boolean force) {
        if (force) {
            TTTableViewer.forceUpdateLastViewer();
        }
        ViewerNode node = getViewerNode();

        if ( node != null ) {
            _dbObject = node.getDBObject();
        }
        
        // Reloads when forced, or when an object is present and either nothing was shown before or
        // its name differs from the last one.
        if ( force || (_dbObject != null && (_lastdbObject == null || _lastdbObject.getObjectName() != _dbObject.getObjectName()) )) {
            String text = getSchema(_dbObject);
            // The code area is made editable only long enough to replace its text, leaving it
            // read-only for the user.
            getCodeArea().setEditable(true);
            getCodeArea().setText(text);
            getCodeArea().setEditable(false);   
        }
    }
    
    public static String getSchema(DBObject dbObject) {
        
        try {
            
            
            Connection dbConn = dbObject.getConnection();
            if (dbConn == null) {
                return "";
            }
            String connStr = dbConn.getMetaData().getURL().toString();

            // Example: a URL ending "DSN=mydb;UID=x" gives "mydb;UID=x" after the prefix, then
            // "mydb" after the cut at the first semicolon.
            int s = connStr.indexOf("DSN=");
            
            String dataSource = connStr.substring(s + 4);
            
            if (dataSource.indexOf(";")>0) {
                dataSource = dataSource.substring(0, dataSource.indexOf(";"));

            }
            
            boolean isClient=false;
            
            // A ":client:" URL marks a client connection, which skips the access control check
            // below and keeps the password requirement.
            if (connStr.indexOf(":client:")!=-1) {
                isClient = true;
            }

        
            TTInstanceInformation theTTInstanceInformation;
    
            theTTInstanceInformation = TTInstanceInformation.getInstance();

            String connName = dbObject.getConnectionName();
            
            Connections conn = Connections.getInstance();
            
            Properties props = conn.getConnectionInfo(connName);
            
            
            String uid = props.getProperty("user");
            
            String pass = props.getProperty("password");
            
            String currentUser = getCurrentUserName();

            // With a stored user the string becomes, for example, "mydb;UID=u".
            if (uid != null) {
                dataSource = dataSource +  ";UID=" + uid;
            }

            StringBuffer connection = new StringBuffer(dataSource);

            boolean requiresPassword = true;

            // Under access control on a direct connection, a stored user equal to the OS login
            // needs no password, so the password is dropped; in every other case it is passed on.
            if (!isClient && (theTTInstanceInformation.accessControlEnabled())) {
                if (uid != null && currentUser.equals(uid)) {
                    requiresPassword = false;
                    pass=null;
                }
                else {
                    requiresPassword=true;
                }
            }
            return TTSchema.getDDL(connection.toString(), dbObject.getSchemaName(),dbObject.getObjectName(),  isClient, requiresPassword, pass);
        }
        catch (SQLException e) {
          theLogger.log(Level.WARNING, e.getStackTrace()[0].toString(), e);
        }
        return "";
    }
    
    /**
     * Returns the OS login from the user.name property, falling back to the empty initial value if
     * reading the property throws.
     */
    private static String getCurrentUserName() {
        String username = "";

        try {
            username = System.getProperty("user.name");
            theLogger.info("Current user name" + username);
        } catch (Exception ex) {
            theLogger.log(Level.WARNING, "Cannot get login name", ex);
        }

        return (username);
      }    
}
