/*
 * Builds one Oracle dictionary query for code-completion suggestions out of several UNION ALL
 * branches, runs it on a named connection and turns the rows into a sorted set of SuggestedItem
 * values. Each prepare method appends one branch (tables and views, columns, procedures, schemas,
 * packaged procedures or arguments) to the shared query buffer. It pushes its bind values onto the
 * binds list in the same order as its ? markers, and its flag lets it run at most once per
 * instance. When the users cache is present, the branches read sys.obj$ with numeric owner ids,
 * which fetch maps back to user names. fetch must come after the prepare calls, and
 * excludeColTypes and excludeColNames filter whatever branch was appended last.
 */
package oracle.dbtools.raptor.insight;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.parser.plsql.SuggestedItem;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.util.Service;
import oracle.javatools.db.DBException;
import oracle.jdeveloper.db.ConnectionException;

public class InsightableOracleDatabase {

    private static final Logger logger = Logger.getLogger(InsightableOracleDatabase.class.getName());

    private String connectionName;
    /**
     * Accumulated SQL text; branches are joined with union all, and isPrepared and fetch treat an
     * empty buffer as nothing to run.
     */
    private StringBuffer query = new StringBuffer();
    /**
     * Positional bind values; each ? appended to the query must get exactly one entry here at the
     * same moment, or later values bind to the wrong markers.
     */
    private List<Object> binds = new ArrayList<Object>();
    /**
     * When false, fetch passes column_id into column items. When true together with isPrefixed
     * from setTableAliases, translate always labels columns with their alias.
     */
    private boolean colNameOrdering = true;

    /**
     * Reads the per-connection synonym cache and fills it on a miss before reading it again; the
     * users cache is only read, so it stays null unless filled elsewhere, and then the
     * dictionary-view forms of the queries are used.
     */
    public InsightableOracleDatabase(final String connectionName, final boolean colNameOrdering){
        this.connectionName = connectionName;
        this.colNameOrdering = colNameOrdering;
        synonyms =  SynonymsCache.synonymsAtConnection.get(connectionName);
        if( synonyms == null ) {
            SynonymsCache.fillIn(connectionName);
            synonyms =  SynonymsCache.synonymsAtConnection.get(connectionName);
        }
        users = UsersCache.usersAtConnection.get(connectionName);
    }

    /**
     * Row cap written into every branch as rownum <= limit when that branch's text is built, and
     * also the run length at which fetch adds a ... item for a type; changing it after a prepare
     * call affects only the latter.
     */
    public int limit = 50;

    private int limit(){
        return limit;
    }

    /**
     * Optional caches for this connection: users switches every branch between dictionary views
     * and sys.obj$ with numeric owner ids, and synonyms redirects table names to their owner.table
     * target.
     */
    UsersCache users = null;
    SynonymsCache synonyms = null;

    /**
     * Current schema's tables: without the users cache they come from user_objects, otherwise from
     * sys.obj$ restricted to the schema id held by the cache; names starting with BIN are skipped
     * in both forms.
     */
    final private String queryUserTables(){
        if(users==null) {
            return "SELECT object_type type, " +
                    "user owner, object_name, null column_name, null column_id, null data_type \n" +
                    "FROM user_objects \n" +
                    "WHERE     object_type ='TABLE' and object_name not like 'BIN$%' and rownum <=" + limit() + "\n";
        }
        else{
            return "select 'TABLE' type, " +
                    "user owner, name object_name, null column_name, null column_id, null data_type " +
                    "FROM sys.obj$ o \n" +
                    "where o.owner# = " + users.schema + " \n" +
                    "and o.name not like 'BIN%' \n" +
                    "and o.type# = 2 \n" +
                    "and rownum <=" + limit() + "\n";
        }
    }

    /**
     * Same shape as queryUserTables but for views; every branch produces the six columns type,
     * owner, object_name, column_name, column_id and data_type, which union all needs to line up.
     */
    final private String queryUserViews(){
        if(users==null) {
            return "SELECT object_type type, " +
                    "user owner, object_name, null column_name, null column_id, null data_type \n" +
                    "FROM user_objects \n" +
                    "WHERE \tobject_type ='VIEW' and object_name not like 'BIN$%' and rownum <=" + limit() + "\n";
        }
        else{
            return "select 'VIEW' type, " +
                    "user owner, name object_name, null column_name, null column_id, null data_type " +
                    "FROM sys.obj$ o \n" +
                    "where o.owner# = " + users.schema + " \n" +
                    "and o.name not like 'BIN%' \n" +
                    "and o.type# = 4 \n" +
                    "and rownum <=" + limit() + "\n";
        }
    }

    final private String queryAllTables(){
        if(users==null) {
            return "SELECT object_type type, " +
                    "owner, object_name, null column_name, null column_id, null data_type \n" +
                    "FROM all_objects \n" +
                    "WHERE \tobject_type ='TABLE' and object_name not like 'BIN$%' and rownum <=" + limit() + "\n";
        }
        else{
            // Concatenating with '' turns the numeric owner# into text so this branch unions with
            // the others; fetch later parses it back to an integer and asks the users cache for
            // the name.
            return "select 'TABLE' type, " +
                    "''||o.owner# owner, name object_name, null column_name, null column_id, null data_type " +
                    "FROM sys.obj$ o \n" +
                    "where o.name not like 'BIN%' \n" +
                    "and o.type# = 2 \n" +
                    "and rownum <=" + limit() + "\n";
        }
    }

    final private String queryAllViews(){
        if(users==null) {
            return "SELECT object_type type, " +
                    "owner, object_name, null column_name, null column_id, null data_type \n" +
                    "FROM all_objects \n" +
                    "WHERE \tobject_type ='VIEW' and object_name not like 'BIN$%' and rownum <=" + limit() + "\n";
        }
        else{
            return "select 'VIEW' type, " +
                    "''||o.owner# owner, name object_name, null column_name, null column_id, null data_type " +
                    "FROM sys.obj$ o \n" +
                    "where o.name not like 'BIN%' \n" +
                    "and o.type# = 4 \n" +
                    "and rownum <=" + limit() + "\n";
        }
    }

    /**
     * Synonyms are reported as TABLE rows whose owner is the current user; the single ? is the
     * name prefix, bound by prepareAllTables right after it appends this text.
     */
    final private String queryAllSynonyms(){
        return  "select 'TABLE' type, user owner, synonym_name object_name, null column_name, null column_id, null data_type \n" +
                "from all_synonyms\n" +
                "where synonym_name like ?\n" +
                "and rownum <="  + limit() +"\n";
    }

    /**
     * The name column differs by source, object_name in the dictionary views and name in sys.obj$,
     * so the like and mixed-case criteria follow the users cache.
     */
    final private String objName(){ return (users==null?"object_":"") + "name"; }
    final private String OBJ_LIKE_CRITERIA(){return " and " + objName() + " like ? ";}
    /**
     * With the users cache the owner filter compares owner#, so addOwnerCriteria binds the numeric
     * id instead of the name.
     */
    final private String OWNER_CRITERIA(){ if (users==null) return " and owner = ? "; else return " and owner# = ? ";}
    /**
     * Keeps only names that are not entirely upper case; used when the typed name starts with a
     * double quote.
     */
    final private String MIXED_CASE_CRITERIA(){ return " and upper(" + objName() + ")!=" + objName() + " ";}

    /**
     * Each copy holds two markers, owner then table name, and leaves hidden columns out.
     */
    final private String QUERY_COLUMNS_BY_OWNER_TABLE(){
        return  "SELECT 'COLUMN' type, owner, table_name object_name, column_name, column_id, data_type \n" +
                "FROM sys.all_tab_cols \n" +
                "WHERE hidden_column = 'NO' and rownum <=" + limit() + " and owner = ? and table_name = ? ";
    }

    final private String COLUMN_LIKE_CRITERIA(){return " and column_name like ? ";}
    final private String COLUMN_TYPE_NOT_CRITERIA(){return " and data_type != ? ";}
    final private String COLUMN_NAME_NOT_CRITERIA(){return " and column_name != ? ";}

    /**
     * currentSchemaOnly switches between user_objects with the user as owner and all_objects with
     * the real owner; prepareAllProcedures passes false.
     */
    final private String queryProcedures(boolean currentSchemaOnly){
        if(users==null) {
            return "SELECT object_type type, " +
                    (currentSchemaOnly?"user ":"") + "owner, object_name, null column_name, null column_id, null data_type \n" +
                    "FROM " + (currentSchemaOnly?"user":"all") + "_objects \n" +
                    "WHERE rownum <=" + limit() + " and object_name not like 'BIN$%' " +
                    " and object_type IN ('PROCEDURE','FUNCTION','PACKAGE') \n";
        }
        else{
            // In the sys.obj$ form the owner column is null, so parsing it in fetch fails, the
            // owner stays null and the item is created without one.
            return "select case type# when 7 then 'PROCEDURE' when 8 then 'FUNCTION' when 9 then 'PACKAGE' end type,\n " +
                    "null owner, name object_name, null column_name, null column_id, null data_type " +
                    "FROM sys.obj$ o \n" +
                    "where " + (currentSchemaOnly?"o.owner# = " + users.schema + " and ":"") + "name not like 'BIN%' \n" +
                    "and type# in (7,8,9) \n" +
                    "and rownum <=" + limit() + "\n";
        }
    }

    final private String QUERY_SCHEMAS(){
        return  "SELECT 'SCHEMA' type, username owner, username object_name, null column_name, null column_id, null data_type \n" +
                "FROM all_users WHERE rownum <="+ limit() +"\n";
    }

    final private static String OBJ_TYPE_EQ_PKG = " and object_type = 'PACKAGE' ";
    // The OBJ_TYPE_EQ_PKG placeholder is substituted in fetch() depending on the database version
    final private String QUERY_PACKAGED_PROCEDURES(){
        return "SELECT 'FUNCTION' type, owner, object_name||'.'||procedure_name object_name, null column_name, null column_id, null data_type \n" +
                "FROM all_procedures \n" +
                "WHERE rownum <=" + limit() + " OBJ_TYPE_EQ_PKG " + " and procedure_name is not null \n";
    }

    /**
     * Each row carries the dotted owner.package.object.overload key as object_name, 'argument_name
     * data_type' as column_name and the position as column_id; fetch groups consecutive rows with
     * the same key into one comma-separated ARGUMENT item.
     */
    final private String QUERY_ARGUMENTS(){
        return "SELECT 'ARGUMENT' type, null owner,  a.owner||'.'||a.package_name||'.'||a.object_name||'.'||a.overload object_name, " +
                " a.argument_name||' '||a.data_type column_name, a.position column_id, null data_type \n" +
                "FROM all_arguments a, all_objects o \n" +
                "WHERE a.object_id=o.object_id and rownum <=" + limit() + " and " +
                "   argument_name is not null \n";
    }

    private boolean prepareUserTablesCalled = false;
    /**
     * Appends the user tables and user views branches with no binds; the flag makes repeat calls
     * no-ops.
     */
    public void prepareUserTables(){
        if(prepareUserTablesCalled) return;
        prepareUserTablesCalled = true;
        if(query.length()>0) query.append("\n union all \n");
        query.append(queryUserTables());
        query.append("\n union all \n");
        query.append(queryUserViews());
    }

    private boolean prepareAllTablesCalled = false;
    /**
     * Adds table and view branches filtered by name prefix and owner, then a synonym branch when a
     * name is given, appending markers and binds in lockstep: name prefix first, then owner. For
     * tableName EM and owner HR the binds are the handled EM plus %, then HR or its id, the same
     * two for views, then the prefix and HR again for synonyms.
     */
    public void prepareAllTables(String owner, String tableName){
        if(prepareAllTablesCalled) return;
        prepareAllTablesCalled = true;

        if(query.length()>0) query.append("\n union all \n");
        query.append(queryAllTables());
        if(tableName!=null && tableName.length()>0) {
            query.append(OBJ_LIKE_CRITERIA());
            binds.add(Service.handleMixedCase(tableName) + "%");
            // A leading double quote marks a case-sensitive name, so rows whose name is entirely
            // upper case are excluded.
            if(tableName.startsWith("\""))
                query.append(MIXED_CASE_CRITERIA());
        }
        addOwnerCriteria(owner);

        query.append("\n union all \n");
        query.append(queryAllViews());
        if(tableName!=null && tableName.length()>0) {
            query.append(OBJ_LIKE_CRITERIA());
            binds.add(Service.handleMixedCase(tableName) + "%");
            if(tableName.startsWith("\""))
                query.append(MIXED_CASE_CRITERIA());
        }
        addOwnerCriteria(owner);

        if(tableName!=null && tableName.length()>0) {
            query.append("\n union all \n");
            query.append(queryAllSynonyms());
            binds.add(Service.handleMixedCase(tableName) + "%");
            // Without an explicit owner the synonym branch searches the user's own and public
            // synonyms.
            if (owner != null) {
                query.append(" and owner = ? ");
                binds.add(owner);
            } else {
                query.append(" and owner in (user,'PUBLIC') ");
            }
        }
    }

    /**
     * A null owner adds no filter. With the users cache the name must resolve to an id; an unknown
     * name appends a false condition, so the branch returns no rows instead of rows from every
     * owner.
     */
    private void addOwnerCriteria(String owner){
        if(owner!=null) {
            if (users==null) {
                query.append(OWNER_CRITERIA());
                binds.add(owner);
            } else {
                Integer id = users.getUserId(owner);
                if (id != null) {
                    query.append(OWNER_CRITERIA());
                    binds.add(id);
                } else
                    query.append(" and 0 = 1 ");
            }
        }
    }

    public boolean prepareColumnsCalled = false;
    /**
     * Aliases get column rows filtered by columnName, while plain table names get all their
     * columns; each non-empty set becomes its own group of branches.
     */
    public void prepareColumns(List<String> tableAliases, List<String> tableNames, String columnName){
        if(prepareColumnsCalled) return;
        prepareColumnsCalled = true;

        // fullyQualify turns each entry into a distinct, sorted owner.table string, so duplicate
        // entries add no extra branches.
        Set<String> vector = fullyQualify(tableAliases);
        if (vector.size() > 0) {
            prepareFQColumns(vector, columnName);
        }
        vector = fullyQualify(tableNames);
        if (vector.size() > 0) {
            prepareFQColumns(vector, "");
        }
    }

    /**
     * Single-table variant; it shares the prepareColumnsCalled flag with the list variant, so only
     * the first of the two calls takes effect.
     */
    public void prepareColumns(String tableName, String columnName){
        if(prepareColumnsCalled) return;
        prepareColumnsCalled = true;

        // An unqualified name is prefixed with the current schema, so the split below always finds
        // a dot.
        if (tableName.indexOf('.') < 0) {
            tableName = Service.handleMixedCase(getCurrentSchema()) + '.' + tableName;
        }
        if(query.length()>0){
            query.append("\n union all \n");
        }
        query.append(queryByOwnerTable(1));

        String owner = Service.handleMixedCase(tableName.substring(0, tableName.indexOf('.')));
        String table = Service.handleMixedCase(tableName.substring(tableName.indexOf('.') + 1));

        // A synonym hit replaces both owner and table with its target, split from the owner.table
        // string the cache returns.
        if(synonyms!=null) {
            String names = synonyms.getTable(table);
            if( names != null ){
                owner = Service.handleMixedCase(names.substring(0, names.indexOf('.')));
                table = Service.handleMixedCase(names.substring(names.indexOf('.') + 1));
            }
        }

        // These two binds fill the owner and table markers of the single branch; the optional like
        // criterion adds a third.
        binds.add(owner);
        binds.add(table);

        if(columnName!=null && !"".equals(columnName)){
            query.append(COLUMN_LIKE_CRITERIA());
            binds.add(Service.handleMixedCase(columnName) + "%");
        }
    }

    private String schema = null;
    /**
     * Runs select user from dual once and caches the result; any failure caches N/A instead, so
     * later calls do not retry and filters use that text.
     */
    private String getCurrentSchema() {
        if( schema == null ) {
            try {
                schema = DBUtil.getInstance(getConnection()).executeOracleReturnOneCol("select user from dual", new HashMap());
            }catch(Exception e){
                schema = "N/A";
            }
        }
        return schema;
    }

    /**
     * Appends one column branch per owner.table name, and setFQBinds iterates the same set, so
     * bind pairs follow branch order. A column prefix criterion appended here lands in the WHERE
     * clause of the last branch only, because SQL ties it to the final SELECT of a union.
     */
    public void prepareFQColumns(Set<String> tableNames, String columnName){
        if(query.length()>0) query.append("\n union all \n");
        query.append(queryByOwnerTable(tableNames.size()));
        setFQBinds(tableNames, binds);
        if(columnName!=null && !"".equals(columnName)){
            query.append(COLUMN_LIKE_CRITERIA());
            binds.add(Service.handleMixedCase(columnName) + "%");
        }
    }

    /**
     * Each type adds a data_type != ? condition to the branch appended last, with one bind per
     * entry; an empty list adds nothing.
     */
    public void excludeColTypes(List<String> colTypes){
        for (String type : colTypes) {
            query.append(COLUMN_TYPE_NOT_CRITERIA());
            binds.add(type);
        }
    }

    /**
     * Works like excludeColTypes but filters on column_name.
     */
    public void excludeColNames(List<String> colNames){
        for(String col : colNames){
            query.append(COLUMN_NAME_NOT_CRITERIA());
            binds.add(col);
        }
    }

    private boolean prepareAllFunctionsCalled = false;
    /**
     * Procedures, functions and packages from all schemas, narrowed by name prefix and owner
     * through the same helpers the table branches use.
     */
    public void prepareAllProcedures(String functionOwner, String functionName){
        if(prepareAllFunctionsCalled) return;
        prepareAllFunctionsCalled = true;

        if(query.length()>0) query.append("\n union all \n");
        query.append(queryProcedures(false));
        if(functionName!=null && functionName.length()>0) {
            query.append(OBJ_LIKE_CRITERIA());
            binds.add(Service.handleMixedCase(functionName) + "%");
        }
        addOwnerCriteria(functionOwner);
    }

    private boolean prepareAllSchemasCalled = false;
    private List<String> prefixedUsers = null;
    /**
     * With the users cache no SQL is added; matching names are kept and fetch appends them as
     * SCHEMA items. This check runs before the flag, so every call refreshes that list.
     */
    public void prepareAllSchemas(String uName){

        if(users!=null) {
            prefixedUsers = users.prefixedUsers(uName);
            return;
        }

        prefixedUsers = null;


        // Only the SQL path is guarded by the flag; prefixedUsers was cleared just above, so fetch
        // adds no cached names on this path.
        if(prepareAllSchemasCalled) return;
        prepareAllSchemasCalled = true;

        if(query.length()>0) query.append("\n union all \n");
        String q = QUERY_SCHEMAS();

        if(uName!=null && !"".equals(uName)){
            q += " and username like ? ";
            binds.add(Service.handleMixedCase(uName) + "%");
        }
        query.append(q);
    }

    private boolean prepareAllPkgProcCalled = false;
    /**
     * Without an owner, packages owned by SYS or the current schema are searched; packageName must
     * match exactly, while objName is used as a prefix.
     */
    public void prepareAllPkgProc(String packageOwner, String packageName, String objName){
        if(prepareAllPkgProcCalled) return;
        prepareAllPkgProcCalled = true;

        if(query.length()>0) query.append("\n union all \n");
        query.append(QUERY_PACKAGED_PROCEDURES());

        if(packageOwner==null){
            String schemaUpper = Service.handleMixedCase(getCurrentSchema());
            query.append(" and owner in('SYS',?) ");
            binds.add(schemaUpper);
        }
        else {
            query.append(" and owner = ? ");
            binds.add(packageOwner);
        }

        if(packageName!=null) {
            query.append(" and object_name = ? ");
            binds.add(packageName);
        }

        if(objName!=null && objName.length()>0){
            query.append(" and procedure_name like ? ");
            binds.add(Service.handleMixedCase(objName) + "%" );
        }
    }

    private boolean prepareArgumentsProcCalled = false;
    /**
     * Binds follow marker order: packageName three times for the first group, then packageName and
     * procName, or procName alone. For package P and procedure F the binds are P, P, P, P, F.
     */
    public void prepareArgumentsProc(String packageName, String procName){
        if(prepareArgumentsProcCalled) return;
        prepareArgumentsProcCalled = true;

        if(query.length()>0) query.append("\n union all \n");
        String s = QUERY_ARGUMENTS();

        if(packageName!=null) {
            s += " and (o.object_name = ? and a.package_name = ? or o.owner=?) ";
            binds.add(packageName);
            binds.add(packageName);
            binds.add(packageName);
        }
        if(procName!=null){
            if(packageName!=null) {
                s += " and o.object_name = ? and a.object_name = ? ";
                binds.add(packageName);
                binds.add(procName);
            }
            else{
                s += " and o.object_name = ? ";
                binds.add(procName);
            }
        }

        query.append(s);
    }

    private Map<String, String> tableAliases = null;
    boolean setTableAliasesCalled = false;
    private boolean isPrefixed = false;

    public void setTableAliases(Map<String, String> tableAliases){
        setTableAliases(tableAliases, false);
    }

    /**
     * Only the first call counts. With a synonym cache, each alias value is looked up by its table
     * part, with any owner prefix dropped, and replaced by the synonym target when one exists;
     * without the cache the caller's map is kept as given.
     */
    public void setTableAliases(Map<String, String> tableAliases,boolean isPrefixed) {

        if(setTableAliasesCalled) return;
        setTableAliasesCalled = true;
        this.isPrefixed = isPrefixed;

        if(synonyms==null)
            this.tableAliases = tableAliases;
        else {
            this.tableAliases = new HashMap<String, String>();
            for (String alias : tableAliases.keySet()) {
                String value = tableAliases.get(alias);
                String name = Service.handleMixedCase(value);
                if (name.indexOf('.') > 0)
                    name = Service.handleMixedCase(name.substring(name.indexOf('.') + 1));

                String translation = synonyms.getTable(name);
                if (translation != null) {
                    value = translation;
                }
                this.tableAliases.put(alias, value);
            }
        }
    }

    /**
     * Returns null when no aliases were set or the alias is unknown.
     */
    String getTable(String alias){
        return tableAliases==null?null:tableAliases.get(alias);
    }

    /**
     * Returns the labels one column row should produce: one entry per alias whose table matches
     * this owner and table, as alias.column when aliases are in use and as the bare column
     * otherwise. An empty list means the row yields no suggestion.
     */
    private List<String> translate(String owner, String table, String column) {
        boolean useAlias = false;
        if (tableAliases == null) return new ArrayList<String>();
        // Aliases count as in use when some key differs from its value, ignoring case, and a
        // synonym for the key does not explain the difference. With no synonym cache, a key e
        // mapped to SCOTT.EMP sets useAlias, while a key EMP mapped to EMP does not.
        for (String a : tableAliases.keySet()) {
            String value = tableAliases.get(a);
            if (!a.equalsIgnoreCase(value) && (synonyms == null ||
                    !value.equals(synonyms.getTable(Service.handleMixedCase(a.indexOf('.') > 0 ? Service.handleMixedCase(a.substring(a.indexOf('.') + 1)) : a))))) {
                useAlias = true;
                break;
            }
        }

        if (colNameOrdering && isPrefixed) {
            useAlias = true;
        }

        List<String> vector = new ArrayList<String>();

        for (String a : tableAliases.keySet()) {
            String x = tableAliases.get(a);
            // A value matches in any of these spellings, all compared ignoring case: owner.table,
            // bare table, both parts quoted, quoted owner with bare table, or quoted table.
            if ((x.equalsIgnoreCase(owner + '.' + table)) ||
                    (x.equalsIgnoreCase(table)) ||
                    (x.equalsIgnoreCase("\"" + owner + "\".\"" + table + "\"")) ||
                    (x.equalsIgnoreCase("\"" + owner + "\"." + table)) ||
                    (x.equalsIgnoreCase("\"" + table + "\""))) {
                vector.add(useAlias ? a + "." + column : column);
            }
        }
        return vector;
    }

    public boolean isPrepared(){
        return query.length()>0;
    }

    /**
     * Unqualified names default to the current schema; the TreeSet drops duplicates and sorts the
     * names, which also fixes the order setFQBinds will use.
     */
    private Set<String> fullyQualify(List<String> tableNames) {
        Set<String> vector = new TreeSet<String>();
        for (String tableName : tableNames) {
            String owner = Service.handleMixedCase(getCurrentSchema());
            String table = Service.handleMixedCase(tableName);
            if (tableName.indexOf('.') >= 0) {
                owner = Service.handleMixedCase(tableName.substring(0, tableName.indexOf('.')));
                table = Service.handleMixedCase(tableName.substring(tableName.indexOf('.') + 1));
            }
            if(synonyms!=null) {
                String names = synonyms.getTable(table);
                if( names != null ){
                    owner = Service.handleMixedCase(names.substring(0, names.indexOf('.')));
                    table = Service.handleMixedCase(names.substring(names.indexOf('.') + 1));
                }
            }
            vector.add(owner + "." + table);
        }
        return vector;
    }

    /**
     * Joins numberOfPairs copies of the column query with union all; zero gives an empty string.
     */
    private String queryByOwnerTable(int numberOfPairs) {
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<numberOfPairs; ++i){
            if(i!=0) sb.append("\n  union all\n");
            sb.append(QUERY_COLUMNS_BY_OWNER_TABLE());
        }
        return sb.toString();
    }

    /**
     * Adds owner then table for each name in the set's order. The owner bind comes from the name
     * itself, while the table part is redirected through the synonym cache when it has an entry.
     */
    private void setFQBinds(Set<String> tableNames, List<Object> bindList) {
        for (String tabName : tableNames) {
            bindList.add(Service.handleMixedCase(tabName.substring(0, tabName.indexOf('.'))));
            String table = tabName.substring(tabName.indexOf('.') + 1);
            if (synonyms != null) {
                String name = synonyms.getTable(Service.handleMixedCase(table));
                if (name != null) {
                    String owner = Service.handleMixedCase(name.substring(0, name.indexOf('.')));
                    table = Service.handleMixedCase(name.substring(name.indexOf('.') + 1));
                }
            }
            bindList.add(Service.handleMixedCase(table));
        }
    }

    /**
     * Returns an empty set when nothing was prepared, when no connection is available or when the
     * connection's lock can't be taken within 500 ms. Otherwise it runs the query with the binds,
     * converts rows by type and adds ... markers for crowded types and cached schema names; the
     * finally block releases the lock, result set and wrapper.
     */
    public Set<SuggestedItem> fetch() throws Exception {

        if(query==null || query.length()==0) return Collections.emptySet();

        long timeBegin = System.currentTimeMillis();

        Set<SuggestedItem> out = new TreeSet<SuggestedItem>();
        ResultSet res = null;
        ResultSetWrapper wrapper = null;
        Connection connection = null;
        boolean locked = false;

        String q = null;

        try {
            connection = getConnection();
            // The lock comes from Connections per connection; locked records whether it was taken,
            // so the finally block only unlocks a lock this call acquired.
            if (connection == null) {
                return Collections.emptySet();
            } else if (!(locked = Connections.getInstance().getLock(connection).tryLock(500, TimeUnit.MILLISECONDS))) {
                return Collections.emptySet();
            } else {
                // Major versions above 10 get the package filter in place of the placeholder;
                // older versions get the placeholder removed.
                if ( connection.getMetaData().getDatabaseMajorVersion() > 10)
                    q = query.toString().replace( "OBJ_TYPE_EQ_PKG", OBJ_TYPE_EQ_PKG);
                else
                    q = query.toString().replace( "OBJ_TYPE_EQ_PKG", "" );

                wrapper = DBUtil.getInstance(connection).executeQuery(q, binds);
                res = wrapper.getResultSet();
                String func_name = null;
                Map<Integer, String> args = new HashMap<Integer, String>();
                // ARGUMENT rows collect in args, keyed by position, until the dotted key changes;
                // every other row becomes items right away.
                while (res.next()) {
                    String type = res.getString("type");
                    String name = res.getString("object_name");
                    // Names without a dot go through addDoubleQuote; dotted argument keys and
                    // package.procedure names pass unchanged.
                    if(!(name.indexOf('.')>0)) name = Service.addDoubleQuote(name);
                    String col_name = res.getString("column_name");
                    if("ARGUMENT".equals(type)) {
                        // A new key flushes the previous group by joining positions 1 to
                        // args.size() with commas. Rows at positions 1 and 2 holding P_ID NUMBER
                        // and P_NAME VARCHAR2 give P_ID NUMBER,P_NAME VARCHAR2, and the current
                        // row then starts the next group.
                        if (func_name != null) {
                            if (!name.equals(func_name)) {
                                StringBuilder sb = new StringBuilder();
                                for(int iter = 1; iter<=args.size(); ++iter){
                                    if (iter>1) sb.append(",");
                                    sb.append(args.get(iter));
                                }
                                out.add(new SuggestedItem(type, null, sb.toString()));
                                args.clear();
                                args.put(res.getInt("column_id"), col_name);
                            } else {
                                args.put(res.getInt("column_id"), col_name);
                            }
                        } else {
                            args.put(res.getInt("column_id"), col_name);
                        }
                        func_name = name;
                    }
                    else {
                        String owner = res.getString("owner");
                        if ("COLUMN".equals(type)) {
                            if(col_name!=null)
                                col_name = Service.addDoubleQuote(col_name);
                            // One item per matching alias; a row whose table no alias matches
                            // produces nothing.
                            List<String> vector = translate(owner, name, col_name);
                            // getInt yields 0 for a SQL null; with colNameOrdering false this
                            // value is passed to the item along with the label.
                            Integer colId = res.getInt("column_id");
                            for (String n : vector) {
                                SuggestedItem si = null;
                                if( colId !=null && !colNameOrdering ) {
                                    si = new SuggestedItem( type, owner, n, colId);
                                } else {
                                    si = new SuggestedItem( type,owner, n);
                                }
                                si.columnType=res.getString("data_type");
                                out.add(si);
                            }
                        } else {
                            // Owners from sys.obj$ branches arrive as numeric text and are turned
                            // back into names; text such as the current user's name, or a null
                            // owner, fails parsing and is kept as it is.
                            if (users != null) {
                                int userId = -1;
                                try {
                                    userId = Integer.parseInt(owner);
                                } catch (NumberFormatException e) {
                                }
                                if (userId >= 0)
                                    owner = users.getUserName(userId);
                            }
                            out.add(new SuggestedItem( type,owner, name));
                        }
                    }
                }

                // Flushes the last argument group, which the loop only emits when a row with a
                // different key follows.
                if ( args.size() > 0 ) {
                    StringBuilder sb = new StringBuilder();
                    for(int iter = 1; iter<=args.size(); ++iter){
                        if (iter>1) sb.append(",");
                        sb.append(args.get(iter));
                    }
                    out.add(new SuggestedItem( "ARGUMENT", null, sb.toString()));
                    args.clear();
                }
            }
        }  finally {
            // Cleanup runs on every path, including the early empty returns; a close error on the
            // result set is ignored.
            if (res != null) {
                try {
                    res.close();
                } catch (SQLException e) {
                }
            }
            if (connection != null && locked)
                Connections.getInstance().unlock(connection);
            if (wrapper != null)
                wrapper.close();
        }

        long timeEnd = System.currentTimeMillis();

        if (CompletionInsight.timing) System.out.println("InsightableOracleDatabase.fetch() time = " + (timeEnd - timeBegin));

        // Queries taking over 500 ms log a warning and print their binds to standard output; the
        // SQL text itself is printed only when timing is on.
        if (timeBegin + 500 < timeEnd) {
            logger.warning( "InsightableOracleDatabase.fetch() time = " + (timeEnd - timeBegin) );
            if (CompletionInsight.timing) System.out.println(q);
            for (Object b : binds)
                System.out.println(b);
        }

        // Walks the sorted items counting a run per type and restarts the count when the type
        // changes. From the limit-th item of a run onward a ... item of that type is queued, so
        // with limit 50 a run of 50 columns triggers it. Adding the markers to out inside the loop
        // would modify the set while iterating it, so they are added after the loop.
        Set<SuggestedItem> vector = new TreeSet<SuggestedItem>();

        int cnt=0;
        String tp = null;

        for( SuggestedItem v : out ){
            if(!v.getType().equals(tp))
                cnt = 0;
            if(++cnt >= limit())
                vector.add(new SuggestedItem( v.getType(), null, "..."));
            tp = v.getType();
        }

        out.addAll(vector);

        // Schema names that prepareAllSchemas kept from the users cache are added here without any
        // query.
        if( prefixedUsers!= null) {
            for (String s : prefixedUsers )
                out.add(new SuggestedItem("SCHEMA", null, s));
        }

        return out;
    }

    public Connection getConnection() throws DBException, ClassNotFoundException, SQLException, ConnectionException {
        return getConnection(this.connectionName, false );
    }

    /**
     * Shared by all instances and keyed by url,user; only direct thin-driver connection strings
     * are cached here.
     */
    private static Map<String, Connection> connCache = Collections.synchronizedMap(new HashMap<String, Connection>());

    /**
     * Named connections go through Connections, cloned on request, and a null result becomes an
     * SQLException. A string starting with jdbc:oracle:thin:@ is read as comma-separated url, user
     * and password. A non-clone request reuses the cached connection for that url and user, while
     * clone always opens a new one and leaves the cache unchanged.
     */
    static Connection getConnection( String connectionName, boolean clone ) throws DBException, ClassNotFoundException, SQLException, ConnectionException {

        Connection connection;
        if (!connectionName.startsWith("jdbc:oracle:thin:@")) {
            if( clone )
                connection = Connections.getInstance().cloneConnection(connectionName);
            else
                connection = Connections.getInstance().getConnection(connectionName, false);

            if (connection == null)
                throw new SQLException("Failed to obtain database connection");
        } else {
            StringTokenizer tokens = new StringTokenizer(connectionName, ",");

            String connString = tokens.nextToken();
            String connUserName = tokens.nextToken();
            // The password token is read only when a new connection is opened, so a cache hit uses
            // only the url and user.
            if( !connCache.containsKey(connString + "," + connUserName) || clone ) {
                String connPassword = tokens.nextToken();
                Class.forName("oracle.jdbc.OracleDriver");
                connection = DriverManager.getConnection(connString, connUserName, connPassword);
                if( !clone ) connCache.put(connString + "," + connUserName, connection);
            } else
                connection = connCache.get(connString + "," + connUserName);
        }
        return connection;
    }
}
