package oracle.dbtools.crest.model.design.storage;

import oracle.dbtools.crest.model.design.Design;
import oracle.dbtools.crest.model.design.DesignPart;

/**
 * The physical design of a model for one RDBMS site.
 */
public abstract class StorageDesign extends DesignPart {

	private final RDBMSSite site;

	public StorageDesign(Design design, RDBMSSite site) {
		super(design, site.getName());
		this.site = site;
	}

	public RDBMSSite getRDBMSSite() {
		return site;
	}

	public RDBMSType getRDBMSType() {
		return site.getType();
	}
}
