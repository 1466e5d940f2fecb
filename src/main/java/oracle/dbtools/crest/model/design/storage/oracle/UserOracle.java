package oracle.dbtools.crest.model.design.storage.oracle;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

/**
 * A database user. The auth type is one of getAuthTypes(): by password, externally or globally.
 */
public abstract class UserOracle extends StorageObject {

	private static final String[] AUTH_TYPES = { "Password", "External", "Global" };

	private String authType;

	private String identifier;

	private TableSpaceOracle defTableSpace;

	private TemporaryTablespaceOracle tempTableSpace;

	private String profile;

	private String passwordExpire;

	private String accountLock;

	public UserOracle(StorageDesign design) {
		super(design);
	}

	public static String[] getAuthTypes() {
		return AUTH_TYPES.clone();
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public TableSpaceOracle getDefTableSpace() {
		return defTableSpace;
	}

	public void setDefTableSpace(TableSpaceOracle defTableSpace) {
		this.defTableSpace = defTableSpace;
	}

	public TemporaryTablespaceOracle getTempTableSpace() {
		return tempTableSpace;
	}

	public void setTempTableSpace(TemporaryTablespaceOracle tempTableSpace) {
		this.tempTableSpace = tempTableSpace;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getPasswordExpire() {
		return passwordExpire;
	}

	public void setPasswordExpire(String passwordExpire) {
		this.passwordExpire = passwordExpire;
	}

	public String getAccountLock() {
		return accountLock;
	}

	public void setAccountLock(String accountLock) {
		this.accountLock = accountLock;
	}
}
