/*
 * Keeps a role's settings as unchecked strings. Whether password or schema and pack apply depends
 * on authType, but the setters neither check authType nor clear the unused fields.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v9i;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

/**
 * A database role. Identified is YES or NO; the auth type is one of getAuthTypes(): by password,
 * externally, globally or by a package (schema.pack).
 */
public class RoleOraclev9i extends StorageObject {

	/**
	 * Handed out only as copies, so callers cannot change the shared list.
	 */
	private static final String[] AUTH_TYPES = { "Password", "External", "Global", "Package" };

	private String identified;

	private String authType;

	private String password;

	private String schema;

	private String pack;

	public RoleOraclev9i(StorageDesign design) {
		super(design);
	}

	/**
	 * Returns a new clone on each call, in the order held by AUTH_TYPES.
	 */
	public static String[] getAuthTypes() {
		return AUTH_TYPES.clone();
	}

	public String getIdentified() {
		return identified;
	}

	public void setIdentified(String identified) {
		this.identified = identified;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getPack() {
		return pack;
	}

	public void setPack(String pack) {
		this.pack = pack;
	}
}
