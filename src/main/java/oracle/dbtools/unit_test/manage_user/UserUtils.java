/*
 * Checks and changes a database user's membership in the two repository roles, UT_REPO_USER and
 * UT_REPO_ADMINISTRATOR. Each public method takes the shared Connections lock on the given
 * connection, runs SQL through DBUtil, and releases the lock in a finally block. The SQL is either
 * read from UserSql.xml by id or built as a grant or revoke statement. If the lock is not
 * obtained, the method skips the database and returns its starting value: false, null or an empty
 * list. ensureRolesSetup runs the checks in a fixed order and, at the first one that fails, shows
 * a dialog and runs a fixing script over a SYSDBA connection cached in two static fields. It then
 * reconnects the repository and starts the checks again.
 */
package oracle.dbtools.unit_test.manage_user;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.raptor.query.QueryXMLSupport;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.RunPrivilegedScript;
import oracle.dbtools.unit_test.UtAddin;
import oracle.dbtools.unit_test.utils.UtUtils;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;

/*
 * A set of utility methods to query and change various user/admin privilege aspects.
 */
public abstract class UserUtils {

  /**
   * The private constructor, together with abstract, keeps the class from being instantiated;
   * every member is static.
   */
  private UserUtils() {

  }

  /*
   * userIdentifier
   * renders a user name as a quoted identifier, upper-cased as Oracle does for unquoted names
   */
  private static String userIdentifier(String name) {
    // Locale.ROOT keeps the upper-casing independent of the default locale, and embedded quotes
    // are doubled so the name cannot close the identifier early: scott becomes "SCOTT" and a"b
    // becomes "A""B".
    return "\"" + name.toUpperCase(Locale.ROOT).replace("\"", "\"\"") + "\"";
  }
  
  /*
   * getQuery
   * retrieves a query from UserSql.xml given a query id and connection
   */
  public static String getQuery(String id) {
    // The query file is looked up on every call, and the variant for the id is resolved against
    // the repository manager's connection, not against the connection a caller later runs it on.
    QueryXMLSupport qSup = QueryXMLSupport.getQueryXMLSupport("/oracle/dbtools/unit_test/manage_user/UserSql.xml");
    return qSup.getQuery(id, UtAddin.getRepositoryManager().getConnection()).getSql();
  }

  /*
   * basicPrivsCheck
   * checks the current user has basic privileges
   */
  public static boolean basicPrivsCheck(Connection conn) {
    boolean result = false;
    Connections conns = Connections.getInstance();
    // When lock returns false, the query is skipped and the method reports false.
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        
        String query = getQuery("basic_privs_check");
        String priv = util.executeReturnOneCol(query, (List<Object>)null);
        // The query yields a count as text; "0" means the privileges are missing, and any other
        // value counts as present.
        if (priv.equals("0")) result = false; else result = true;
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }
    return result;
  }

  /*
   * roleSelectCheck
   * checks the current user has select privileges on dba_role_privs and dba_roles
   */
  public static boolean roleSelectCheck(Connection conn) {
    boolean result = false;
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        
        String query = getQuery("role_check");
        // The boolean that execute returns is taken directly as the answer, so a statement that
        // runs without failing counts as having the select rights.
        result = util.execute(query, (List<Object>)null);
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }
    return result;
  }

  /*
   * roleCountCheck
   * checks the current user can see both of the repo roles (UT_REPO_ADMINISTRATOR and UT_REPO_USER)
   */
  public static boolean roleCountCheck(Connection conn) {
    boolean result = false;
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        
        String query = getQuery("role_check");
        // Only an exact "2" passes, meaning both roles were found; a count of 0, 1 or any other
        // value gives false.
        if (util.executeOracleReturnOneCol(query, null).equals("2")) result = true; else result = false;
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }
    return result;
  }

  /*
   * canReadUserInfo
   * checks the current user can see all privileges granted to all users
   */
  public static boolean canReadUserInfo(Connection conn) {
    boolean result = false;
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        
        String query = getQuery("priv_user");
        // As in roleSelectCheck, a statement that runs without failing is read as proof that the
        // privilege data is visible.
        result = util.execute(query, (List<Object>)null);
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }
    return result;
  }

  /*
   * sessionHasAdminRole
   * checks whether the current session is running with roles enabled and UT_REPO_ADMINISTRATOR is set
   */
  public static boolean sessionHasAdminRole(Connection conn) {
    boolean result = false;
    // The map is left empty; it is passed so that the map-taking overload of executeReturnOneCol
    // is used.
    Map<String,String> params = new HashMap<String,String>();
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        // Error raising is switched off on this DBUtil before the query, and the null test below
        // then treats a missing value as no admin role.
        util.setRaiseError(false);
        
        String isAdmin = util.executeReturnOneCol(getQuery("sessionHasAdminRole"),params);
        // True only for a non-null value other than "0"; null and "0" both give false.
        if (isAdmin!=null && !isAdmin.equals("0")) result = true; else result = false;
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }//if connections.lock(conn)
    return result;
  }

  /*
   * getUser
   * retrieves the current username from the connection
   */
  public static String getUser(Connection conn) {
    String user = null;
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        
        String query = getQuery("get_user");
        // user stays null when the lock is not obtained, and callers test for that null.
        user = util.executeReturnOneCol(query, (List<Object>)null);
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }
    return user;
  }

  /*
   * isAdminUser
   * checks if a given user has admin rights on the UT_REPO_ADMINISTRATOR or UT_REPO_USER role
   */
  public static boolean isAdminUser(Connection conn, String param_user, boolean isAdmin) {
    boolean result = false;
    String query = null;
    // A null or empty name means the connected user. getUser takes and releases the lock itself,
    // so it runs before this method takes its own lock. If getUser returns null, the method gives
    // false without querying.
    if (param_user==null || param_user.equals("")) {
      param_user = getUser(conn);
      if (param_user==null) return false;
    }
    Map<String,String> params = new HashMap<String,String>();
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        // isAdmin picks the query for admin option on UT_REPO_ADMINISTRATOR; otherwise the query
        // for UT_REPO_USER is used.
        if (isAdmin) {
          query = getQuery("isAdminAdmin");
        } else {
          query = getQuery("isUserAdmin");
        }
        // The name is bound as a value under USERNAME, so it is passed raw here, unlike the quoted
        // identifier in the grant statements.
        params.put ("USERNAME",param_user);
        // "0" means no admin grant was found; any other returned value means at least one was
        // found.
        if (util.executeReturnOneCol(query,params).equals("0")) result = false; else result = true;
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }//if connections.lock(conn)
    return result;
  }

  /*
   * grantUser
   * grant UT_REPO_USER role to a given user
   */
  public static boolean grantUser(Connection conn, String param_user, boolean granted) {
    boolean result = false;
    String query = null;
    if (param_user==null || param_user.equals("")) {
      param_user = getUser(conn);
      if (param_user==null) return false;
    }
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        // Role grants take the grantee as an identifier, not a bind value, so the name is spliced
        // into the text through userIdentifier.
        query="grant UT_REPO_USER to " + userIdentifier(param_user);
        // With granted true, "with admin option" is appended, letting the grantee pass
        // UT_REPO_USER on to others.
        if (granted) query = query + " with admin option";
        result = util.execute(query, (List<Object>)null);
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }//if connections.lock(conn)
    return result;
  }

  /*
   * revokeUser
   * revoke UT_REPO_USER role from a given user
   */
  public static boolean revokeUser(Connection conn, String param_user) {
    boolean result = false;
    String query = null;
    if (param_user==null || param_user.equals("")) {
      param_user = getUser(conn);
      if (param_user==null) return false;
    }
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        // The name is resolved the same way as in grantUser, and result is whatever execute
        // reports for the revoke.
        query="revoke UT_REPO_USER from " + userIdentifier(param_user);
        result = util.execute(query, (List<Object>)null);
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }//if connections.lock(conn)
    return result;
  }

  /*
   * grantAdmin
   * grant UT_REPO_ADMINISTRATOR role to a given user
   */
  public static boolean grantAdmin(Connection conn, String param_user, boolean granted) {
    boolean result = false;
    String query = null;
    if (param_user==null || param_user.equals("")) {
      param_user = getUser(conn);
      if (param_user==null) return false;
    }
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        // This is the same statement shape as grantUser, but for UT_REPO_ADMINISTRATOR, with admin
        // option added when granted is true.
        query="grant UT_REPO_ADMINISTRATOR to " + userIdentifier(param_user);
        if (granted) query = query + " with admin option";
        result = util.execute(query, (List<Object>)null);
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }//if connections.lock(conn)
    return result;
  }

  /*
   * revokeAdmin
   * revoke UT_REPO_ADMINISTRATOR role from a given user
   */
  public static boolean revokeAdmin(Connection conn, String param_user) {
    boolean result = false;
    String query = null;
    if (param_user==null || param_user.equals("")) {
      param_user = getUser(conn);
      if (param_user==null) return false;
    }
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        // result is execute's report for the revoke; a failed lock leaves it false.
        query="revoke UT_REPO_ADMINISTRATOR from " + userIdentifier(param_user);
        result = util.execute(query, (List<Object>)null);
      } finally {
        Connections.getInstance().unlock(conn);
      }
    }//if connections.lock(conn)
    return result;
  }

  /*
   * getUsers
   * retrieve set of users with UT_REPO_USER role
   */
  public static List<String> getUsers(Connection conn) {
    // An empty list, never null, is returned when the lock fails, no wrapper comes back, or
    // reading fails.
    ResultSetWrapper rset = null;
    List<String> users = new LinkedList<String>();
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        String sql = getQuery("repo_users");
        rset = util.executeOracleQuery(sql, null);
        if (rset != null) {
          ResultSet rs = rset.getResultSet();
          // The first column of each row is appended in the order the rows arrive, and duplicates
          // are kept.
          while (rs.next()) { 
            String u = rs.getString(1);
            users.add(u);
          }
        }
      } catch (SQLException e) {
        // Logged at WARNING with the top stack frame as the message; rows read before the failure
        // stay in the returned list.
        Logger.getLogger(UtUtils.class.getClass().getName()).log(Level.WARNING,e.getStackTrace()[0].toString(),e);
      } finally {
        if (rset != null) {
          // The wrapper is closed in finally before the unlock, whether or not reading succeeded.
          rset.close();
        }
        Connections.getInstance().unlock(conn);
      }
    }
    return users;
  }
  
  /*
   * getAdmins
   * retrieve set of users with UT_REPO_ADMINISTRATOR role
   */
  public static List<String> getAdmins(Connection conn) {
    // This follows the same pattern as getUsers, with the repo_admins query, so the same
    // empty-list cases apply.
    ResultSetWrapper rset = null;
    List<String> users = new LinkedList<String>();
    Connections conns = Connections.getInstance();
    if (conns.lock(conn)) {
      try {
        DBUtil util = DBUtil.getInstance(conn);
        String sql = getQuery("repo_admins");
        rset = util.executeOracleQuery(sql, null);
        if (rset != null) {
          ResultSet rs = rset.getResultSet();
          while (rs.next()) { 
            String u = rs.getString(1);
            users.add(u);
          }
        }
      } catch (SQLException e) {
        Logger.getLogger(UtUtils.class.getClass().getName()).log(Level.WARNING,e.getStackTrace()[0].toString(),e);
      } finally {
        if (rset != null) {
          rset.close();
        }
        Connections.getInstance().unlock(conn);
      }
    }
    return users;
  }
  
  /*
   * getNonUsers
   * retrieve set of users without UT_REPO_USER or UT_REPO_ADMINISTRATOR roles
   */
    public static List<String> getNonUsers(Connection conn) {
      // This follows the getUsers pattern with the non_user query and returns an empty list on a
      // failed lock or a read error.
      ResultSetWrapper rset = null;
      List<String> users = new LinkedList<String>();
      Connections conns = Connections.getInstance();
      if (conns.lock(conn)) {
        try {
          DBUtil util = DBUtil.getInstance(conn);
          String sql = getQuery("non_user");
          rset = util.executeOracleQuery(sql, null);
          if (rset != null) {
            ResultSet rs = rset.getResultSet();
            while (rs.next()) { 
              String u = rs.getString(1);
              users.add(u);
            }
          }
        } catch (SQLException e) {
          Logger.getLogger(UtUtils.class.getClass().getName()).log(Level.WARNING,e.getStackTrace()[0].toString(),e);
        } finally {
          if (rset != null) {
            rset.close();
          }
          Connections.getInstance().unlock(conn);
        }
      }
      return users;
    }

    /*
     * getNonAdmins
     * retrieve set of users without UT_REPO_ADMINISTRATOR role
     */
    public static List<String> getNonAdmins(Connection conn) {
      // This follows the getUsers pattern with the non_admin query; rows already read are kept if
      // a read error occurs.
      ResultSetWrapper rset = null;
      List<String> users = new LinkedList<String>();
      Connections conns = Connections.getInstance();
      if (conns.lock(conn)) {
        try {
          DBUtil util = DBUtil.getInstance(conn);
          String sql = getQuery("non_admin");
          rset = util.executeOracleQuery(sql, null);
          if (rset != null) {
            ResultSet rs = rset.getResultSet();
            while (rs.next()) { 
              String u = rs.getString(1);
              users.add(u);
            }
          }
        } catch (SQLException e) {
          Logger.getLogger(UtUtils.class.getClass().getName()).log(Level.WARNING,e.getStackTrace()[0].toString(),e);
        } finally {
          if (rset != null) {
            rset.close();
          }
          Connections.getInstance().unlock(conn);
        }
      }
      return users;
    }

   /*
    * reconnectRepos
    * re-establish the repository connection
    */
   private static Connection reconnectRepos(String connectionName) {
     // The old session is closed and a new one is opened without checks, so grants made over the
     // SYS connection take effect in the new session. Callers replace their local connection with
     // the one returned here.
     UtAddin.getRepositoryManager().closeConnection();
     UtAddin.getRepositoryManager().openConnectionNoChecks(connectionName);
     return UtAddin.getRepositoryManager().getConnection();
   }
   
   /*
    * ensureRolesSetup
    * this method checks if the current environment can be used to grant privileges automatically to a user
    * to a required level of access to manage users/admins/privileges
    */
   public static boolean ensureRolesSetup(Connection conn, String userName) {
     // Checks run in this order: basic privileges, select rights on the role views, both roles
     // present, user privilege data readable, then admin option on either role. A failure triggers
     // the matching fix, a reconnect and a recursive call that starts again from the first check.
     // If a fix returns false, result stays false. userName is used as the connection name for
     // both the reconnect and the SYS connection.
     boolean result = false;
     if (UserUtils.basicPrivsCheck(conn)) {
       if (UserUtils.roleSelectCheck(conn)) {
         if (UserUtils.roleCountCheck(conn)) {
           if (UserUtils.canReadUserInfo(conn)) {
             // getUser(conn) is called again for each check. Admin option on UT_REPO_ADMINISTRATOR
             // is enough; otherwise admin option on UT_REPO_USER is tried.
             if (UserUtils.isAdminUser(conn,UserUtils.getUser(conn),true)) {
               result = true;
             } else {
               if (UserUtils.isAdminUser(conn,UserUtils.getUser(conn),false)) {
                 result = true;
               } else {
                 MessageDialog.information(Ide.getMainWindow(), UserStrings.getString("NO_ADMIN_PERM"),UserStrings.getString("INFO_TITLE"), null);
                 // This two-argument grantAdmin is the private overload that grants
                 // UT_REPO_ADMINISTRATOR with admin option over the SYS connection, not the public
                 // three-argument one.
                 if (grantAdmin(conn,userName)) {
                   conn = reconnectRepos(userName);
                   result = ensureRolesSetup(conn,userName);
                 }
               }
               
             }
           } else {
             // Being unable to read user privilege data gets the same fix as lacking admin option:
             // the administrator role is granted with admin option.
             MessageDialog.information(Ide.getMainWindow(), UserStrings.getString("NO_ADMIN_PERM"),UserStrings.getString("INFO_TITLE"), null);
             if (grantAdmin(conn,userName)) {
               conn = reconnectRepos(userName);
               result = ensureRolesSetup(conn,userName);
             }
           }
         } else {
           MessageDialog.information(Ide.getMainWindow(), UserStrings.getString("NO_ROLES"),UserStrings.getString("INFO_TITLE"), null);
           // createRoles also grants UT_REPO_ADMINISTRATOR to the user, so after the reconnect the
           // later checks can pass too.
           if (createRoles(conn,userName)) {
             conn = reconnectRepos(userName);
             result = ensureRolesSetup(conn,userName);
           }
         }
       } else {
         MessageDialog.information(Ide.getMainWindow(), UserStrings.getString("NO_SELECT"),UserStrings.getString("INFO_TITLE"), null);
         if (grantSelect(conn,userName)) {
           conn = reconnectRepos(userName);
           result = ensureRolesSetup(conn,userName);
         }
       }
     } else {
       MessageDialog.information(Ide.getMainWindow(), UserStrings.getString("NO_BASIC_PRIVS"),UserStrings.getString("INFO_TITLE"), null);
       if (grantBasicPrivs(conn,userName)) {
         conn = reconnectRepos(userName);
         result = ensureRolesSetup(conn,userName);
       }
     }
     return result;
   }
   
   /**
    * The SYS connection of the connection name sysConnName; a call for another name makes a new one.
    */
   private static Connection sysConn = null;
   /**
    * sysConnName is set in the same statement that opens sysConn, so the pair always describes the
    * most recent open attempt.
    */
   private static String sysConnName = null;

   /*
    * getConnection
    * return persistent SYS connection
    */
   private static Connection getConnection(String curr_connection) {
     // The cached connection is reused only for the same name. For another name, the old
     // connection is closed first, and a failure to close is logged but does not stop the new
     // open.
     if (sysConn==null || !curr_connection.equals(sysConnName)) {
       if (sysConn!=null) {
         try {
           sysConn.close();
         } catch (SQLException ex) {
           Logger.getLogger(UserUtils.class.getName()).log(Level.WARNING,ex.getStackTrace()[0].toString(),ex);
         }
         sysConn = null;
       }
       // The result may be null, which every caller treats as nothing run. The name is still
       // recorded in that case, and because sysConn is null, the next call with the same name
       // tries to open again.
       sysConn = RunPrivilegedScript.getConnection(sysConnName = curr_connection, "sys", "SYSDBA");
     }
     return sysConn;
   }

   /*
    * grantBasicPrivs
    * grant basic rights to access database (connect/resource/create view)
    */
   private static boolean grantBasicPrivs(Connection conn,String curr_connection) {
     String grant_basic_privs[] = new String[1]; 
     // The grantee comes from getUser on the user's own connection, while the statement itself
     // runs over the SYS connection.
     grant_basic_privs[0] = "grant connect, resource, create view to "+ userIdentifier(getUser(conn));
     try {
       boolean result = false;
       Connection sysConn = getConnection(curr_connection);
       if (sysConn!=null) {
         // The return value of runWithPreview becomes the method's result; a null SYS connection
         // leaves it false.
         result = RunPrivilegedScript.runWithPreview(grant_basic_privs, sysConn);
       }
       
       return result;
     } catch (SQLException ex) {
       Logger.getLogger(UserUtils.class.getName()).log(Level.WARNING,ex.getStackTrace()[0].toString(),ex);
     }
     return false;
   }
 
   /*
    * grantAdmin
    * grant UT_REPO_ADMINISTRATOR role to current user
    */
   private static boolean grantAdmin(Connection conn,String curr_connection) {
     String grant_admin[] = new String[1]; 
     // Admin option is always included here, which lets this user grant the role to others once
     // ensureRolesSetup rechecks.
     grant_admin[0] = "grant UT_REPO_ADMINISTRATOR to " + userIdentifier(getUser(conn)) + " with admin option";
     try {
       boolean result = false;
       Connection sysConn = getConnection(curr_connection);
       if (sysConn!=null) {
         result = RunPrivilegedScript.runWithPreview(grant_admin, sysConn);
       }

       return result;
     } catch (SQLException ex) {
       Logger.getLogger(UserUtils.class.getName()).log(Level.WARNING,ex.getStackTrace()[0].toString(),ex);
     }
     return false;    }
   
   /*
    * grantSelect
    * grant select on dba_role_privs and dba_roles to current user
    */
   private static boolean grantSelect(Connection conn,String curr_connection) {
     String grant_select[] = new String[2]; 
     // Both grants go in one script, so runWithPreview handles them as a single run on the SYS
     // connection.
     grant_select[0]="grant select on dba_roles to " + userIdentifier(getUser(conn));
     grant_select[1]="grant select on dba_role_privs to " + userIdentifier(getUser(conn));
     try {
       boolean result = false;
       Connection sysConn = getConnection(curr_connection);
       if (sysConn!=null) {
         result = RunPrivilegedScript.runWithPreview(grant_select, sysConn);
       }

       return result;
     } catch (SQLException ex) {
       Logger.getLogger(UserUtils.class.getName()).log(Level.WARNING,ex.getStackTrace()[0].toString(),ex);
     }
     return false;
   }
   
   /*
    * createRoles
    * create the repository roles and grant UT_REPO_ADMINISTRATOR to current user
    */
   private static boolean createRoles(Connection conn, String curr_connection) {
     // Order matters here: both roles are created before any grant names them, and
     // UT_REPO_ADMINISTRATOR receives UT_REPO_USER before the administrator role is granted to the
     // user.
     String create_roles[] = new String[9]; 
     create_roles[0]="create role UT_REPO_ADMINISTRATOR";
     create_roles[1]="create role UT_REPO_USER";
     create_roles[2]="grant create public synonym,drop public synonym to UT_REPO_ADMINISTRATOR";
     create_roles[3]="grant select on dba_role_privs to UT_REPO_USER";
     create_roles[4]="grant select on dba_role_privs to UT_REPO_ADMINISTRATOR";
     create_roles[5]="grant select on dba_roles to UT_REPO_ADMINISTRATOR";
     create_roles[6]="grant select on dba_roles to UT_REPO_USER";
     // The lower-case, unquoted ut_repo_user resolves to the same role as UT_REPO_USER, because
     // unquoted names are upper-cased.
     create_roles[7]="grant ut_repo_user to UT_REPO_ADMINISTRATOR with admin option";
     // The last statement grants the new administrator role to the connected user with admin
     // option, so ensureRolesSetup's admin check can pass after the reconnect.
     create_roles[8]="grant UT_REPO_ADMINISTRATOR to " + userIdentifier(getUser(conn)) + " with admin option";
     try {
       boolean result = false;
       Connection sysConn = getConnection(curr_connection);
       if (sysConn!=null) {
         result = RunPrivilegedScript.runWithPreview(create_roles, sysConn);
       }
       
       return result;
     } catch (SQLException ex) {
       Logger.getLogger(UserUtils.class.getName()).log(Level.WARNING,ex.getStackTrace()[0].toString(),ex);
     }
     return false;
   }

}
