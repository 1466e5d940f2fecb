package oracle.dbtools.crest.model.design.storage.oracle.v10g;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.DirectoryOraclev9i;

public class DirectoryOraclev10g extends DirectoryOraclev9i {

	public DirectoryOraclev10g(StorageDesign design) {
		super(design);
	}
}
