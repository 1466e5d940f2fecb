package oracle.dbtools.crest.model.design.storage.oracle;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

public class TemporaryTablespaceOracle extends StorageObject {

	public TemporaryTablespaceOracle(StorageDesign design) {
		super(design);
	}
}
