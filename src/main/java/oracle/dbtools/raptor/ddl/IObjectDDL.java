package oracle.dbtools.raptor.ddl;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.dbtools.raptor.utils.DBObject;

/**
 * Gives the DDL of the objects of one kind of database.
 */
public interface IObjectDDL {
	ArrayList<DBObject> getSchemaObjects(Connection conn, String schemaName, String objectType) throws Exception;

	String getDDL(DBObject object) throws Exception;

	String getDDL(DBObject object, String type) throws Exception;

	String getCopyDDL(DBObject object) throws Exception;

	String getGrantsDDL(DBObject object) throws Exception;

	String getScriptDDL(DBObject object) throws Exception;

	/**
	 * Limits the DDL to one extended type of object.
	 */
	void setFilter(String extendedType);
}
