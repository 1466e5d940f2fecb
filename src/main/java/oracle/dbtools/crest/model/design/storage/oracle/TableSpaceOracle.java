package oracle.dbtools.crest.model.design.storage.oracle;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

public class TableSpaceOracle extends StorageObject {

	public TableSpaceOracle(StorageDesign design) {
		super(design);
	}
}
