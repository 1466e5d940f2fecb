/*
 * Produces DDL text for PL/SQL database objects by delegating to TTSchemaSQLTab.getSchema; the
 * one-argument getDDL and getScriptDDL both route through the two-argument getDDL.
 */
package oracle.dbtools.raptor.timesten.plsql;

import java.sql.Connection;
import java.util.ArrayList;

import oracle.dbtools.raptor.ddl.IObjectDDL;
import oracle.dbtools.raptor.timesten.editors.TTSchemaSQLTab;
import oracle.dbtools.raptor.utils.DBObject;

public class PlSqlDDL implements IObjectDDL {

	@Override
	public ArrayList<DBObject> getSchemaObjects(Connection conn,
			String schemaname, String objectType) throws Exception {
		return null; 
	}

	@Override
	public String getCopyDDL(DBObject object) throws Exception {
		return null; 
	}

	@Override
	public String getDDL(DBObject object) throws Exception {
		// Passing null is harmless because the two-argument overload never reads its type
		// argument.
		return getDDL(object, null);
	}
	@Override
	public String getDDL(DBObject object, String type) throws Exception {
		// Type is ignored, so every type yields the same text.
		return TTSchemaSQLTab.getSchema(object);
	}

	@Override
	public String getGrantsDDL(DBObject object) throws Exception {
		return null;
	}

	@Override
	public String getScriptDDL(DBObject object) throws Exception {
		// Script output equals plain DDL.
		return getDDL(object);
	}

	@Override
	public void setFilter(String extendedType) {
	}

}
