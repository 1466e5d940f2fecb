/*
 * A column of a 10g external table; it adds nothing to the 9i column and only passes the storage
 * design up.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v10g;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableColumnOraclev9i;

public class ExternalTableColumnOraclev10g extends ExternalTableColumnOraclev9i {

	public ExternalTableColumnOraclev10g(StorageDesign design) {
		super(design);
	}
}
