/*
 * The 10g external table type; it adds no fields and hands its storage design to the 9i table.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v10g;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableOraclev9i;

public class ExternalTableOraclev10g extends ExternalTableOraclev9i {

	public ExternalTableOraclev10g(StorageDesign design) {
		super(design);
	}
}
