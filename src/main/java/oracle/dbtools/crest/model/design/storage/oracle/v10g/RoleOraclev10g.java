/*
 * The 10g role type, which takes all its fields and auth types from the 9i role unchanged.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v10g;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.RoleOraclev9i;

public class RoleOraclev10g extends RoleOraclev9i {

	public RoleOraclev10g(StorageDesign design) {
		super(design);
	}
}
