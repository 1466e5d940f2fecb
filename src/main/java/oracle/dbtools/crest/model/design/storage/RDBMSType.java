package oracle.dbtools.crest.model.design.storage;

/**
 * A database product and version; its name selects the datatypes (see StandardDatatypeNames).
 */
public class RDBMSType {

	public static final RDBMSType ORACLE9I = new RDBMSType("Oracle9i");

	public static final RDBMSType ORACLE10G = new RDBMSType("Oracle10g");

	private final String name;

	public RDBMSType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
