package oracle.dbtools.crest.model.design.storage;

/**
 * A named database site of a given type, for which a storage design is made.
 */
public class RDBMSSite {

	private final String name;

	private final RDBMSType type;

	public RDBMSSite(String name, RDBMSType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public RDBMSType getType() {
		return type;
	}

	public String toString() {
		return name;
	}
}
