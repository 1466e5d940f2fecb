package oracle.dbtools.crest.model.design.storage.oracle;

import java.util.function.Function;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;
import oracle.dbtools.crest.model.design.storage.StorageObjectSet;

public class RoleSetOracle extends StorageObjectSet {

	public RoleSetOracle(StorageDesign design, String prefix, Function<StorageDesign, StorageObject> factory) {
		super(design, prefix, factory);
	}

	public StorageObject createRole() {
		return createObject();
	}
}
