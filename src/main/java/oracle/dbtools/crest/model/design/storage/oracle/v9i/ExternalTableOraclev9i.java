/*
 * Holds an external table's settings as plain fields with getters and setters. No setter checks,
 * links or clears any other value. Callers must keep the fields consistent, for example by using
 * only the access parameter field that matches accessParametersType.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v9i;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

/**
 * An external table: its access driver, default directory, access parameters (a CLOB subquery or
 * an opaque format spec), location, parallel degree and reject limit.
 */
public class ExternalTableOraclev9i extends StorageObject {

	/**
	 * Held as the user object, not as a user name.
	 */
	private UserOraclev9i owner;

	private String accessDriverType;

	/**
	 * Held as the directory object rather than its name.
	 */
	private DirectoryOraclev9i defaultDir;

	/**
	 * Selects which of clobSubquery and opaqueFormatSpec applies; changing it leaves both of those
	 * fields as they were.
	 */
	private String accessParametersType;

	private String clobSubquery;

	private String opaqueFormatSpec;

	private String location;

	/**
	 * parallel is a text setting and parallelNum a separate degree; parallelNum is 0 until set,
	 * and nothing here keeps the two in step.
	 */
	private String parallel;

	private int parallelNum;

	/**
	 * Kept as text and never parsed here, so it is not limited to a number.
	 */
	private String rejectLimit;

	public ExternalTableOraclev9i(StorageDesign design) {
		super(design);
	}

	public UserOraclev9i getOwner() {
		return owner;
	}

	public void setOwner(UserOraclev9i owner) {
		this.owner = owner;
	}

	public String getAccessDriverType() {
		return accessDriverType;
	}

	public void setAccessDriverType(String accessDriverType) {
		this.accessDriverType = accessDriverType;
	}

	public DirectoryOraclev9i getDefaultDir() {
		return defaultDir;
	}

	public void setDefaultDir(DirectoryOraclev9i defaultDir) {
		this.defaultDir = defaultDir;
	}

	public String getAccessParametersType() {
		return accessParametersType;
	}

	public void setAccessParametersType(String accessParametersType) {
		this.accessParametersType = accessParametersType;
	}

	public String getClobSubquery() {
		return clobSubquery;
	}

	public void setClobSubquery(String clobSubquery) {
		this.clobSubquery = clobSubquery;
	}

	public String getOpaqueFormatSpec() {
		return opaqueFormatSpec;
	}

	public void setOpaqueFormatSpec(String opaqueFormatSpec) {
		this.opaqueFormatSpec = opaqueFormatSpec;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getParallel() {
		return parallel;
	}

	public void setParallel(String parallel) {
		this.parallel = parallel;
	}

	public int getParallelNum() {
		return parallelNum;
	}

	public void setParallelNum(int parallelNum) {
		this.parallelNum = parallelNum;
	}

	public String getRejectLimit() {
		return rejectLimit;
	}

	public void setRejectLimit(String rejectLimit) {
		this.rejectLimit = rejectLimit;
	}
}
