package oracle.dbtools.crest.model.design.storage.oracle;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

/**
 * A user's quota on a tablespace; the size is in kilobytes, or UNLIMITED.
 */
public class QuotaItemOracle extends StorageObject {

	private UserOracle user;

	private String size;

	private TableSpaceOracle tableSpace;

	public QuotaItemOracle(StorageDesign design) {
		super(design);
	}

	public UserOracle getUser() {
		return user;
	}

	public void setUser(UserOracle user) {
		this.user = user;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public TableSpaceOracle getTableSpace() {
		return tableSpace;
	}

	public void setTableSpace(TableSpaceOracle tableSpace) {
		this.tableSpace = tableSpace;
	}
}
