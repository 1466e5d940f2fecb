package oracle.dbtools.crest.model.design.storage.oracle;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;

/**
 * A column of an external table.
 */
public abstract class ExternalTableColumnOracle extends StorageObject {

	/**
	 * Length semantics of a character column.
	 */
	public static final String[] UNITS = { "BYTE", "CHAR" };

	private String datatype;

	private String inlineConstraint;

	private int size;

	private String units;

	private int precision;

	private int scale;

	public ExternalTableColumnOracle(StorageDesign design) {
		super(design);
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getInlineConstraint() {
		return inlineConstraint;
	}

	public void setInlineConstraint(String inlineConstraint) {
		this.inlineConstraint = inlineConstraint;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}
}
