package oracle.dbtools.crest.model.design.storage.oracle.v9i;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.oracle.ExternalTableColumnOracle;

/**
 * A column of an external table. Its long name is TABLE.COLUMN, so columns of different tables
 * may share a name.
 */
public class ExternalTableColumnOraclev9i extends ExternalTableColumnOracle {

	private ExternalTableOraclev9i externalTable;

	public ExternalTableColumnOraclev9i(StorageDesign design) {
		super(design);
	}

	public ExternalTableOraclev9i getExternalTable() {
		return externalTable;
	}

	public void setExternalTable(ExternalTableOraclev9i externalTable) {
		this.externalTable = externalTable;
	}

	public String getLongName() {
		if (externalTable == null)
			return getName();
		return externalTable.getName() + "." + getName();
	}
}
