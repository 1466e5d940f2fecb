package oracle.dbtools.crest.model.design.storage.oracle.v10g;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.UserOraclev9i;

/**
 * A 10g user, whose temporary tablespace may be a tablespace group.
 */
public class UserOraclev10g extends UserOraclev9i {

	private String tempTSGroupName;

	public UserOraclev10g(StorageDesign design) {
		super(design);
	}

	public String getTempTSGroupName() {
		return tempTSGroupName;
	}

	public void setTempTSGroupName(String tempTSGroupName) {
		this.tempTSGroupName = tempTSGroupName;
	}
}
