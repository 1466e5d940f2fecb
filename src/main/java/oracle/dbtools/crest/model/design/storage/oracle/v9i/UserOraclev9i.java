/*
 * The 9i user type; it adds nothing to UserOracle and only passes the storage design up.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v9i;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.UserOracle;

public class UserOraclev9i extends UserOracle {

	public UserOraclev9i(StorageDesign design) {
		super(design);
	}
}
