/*
 * A directory object of a 9i design; it adds nothing beyond what StorageObject keeps.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v9i;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

public class DirectoryOraclev9i extends StorageObject {

	public DirectoryOraclev9i(StorageDesign design) {
		super(design);
	}
}
