package oracle.dbtools.crest.model.design.storage.oracle;

import java.util.function.Function;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;
import oracle.dbtools.crest.model.design.storage.StorageObjectSet;

public class QuotaItemSetOracle extends StorageObjectSet {

	public QuotaItemSetOracle(StorageDesign design, String prefix, Function<StorageDesign, StorageObject> factory) {
		super(design, prefix, factory);
	}

	public QuotaItemOracle createQuotaItem() {
		return (QuotaItemOracle) createObject();
	}
}
