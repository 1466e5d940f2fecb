package oracle.dbtools.crest.swingui;

import java.util.UUID;

/**
 * A diagram of a design part, with a unique ID and the ID of the view it was generated from.
 */
public class DesignPartView {

	private final String dpvId = UUID.randomUUID().toString();

	private String generatorId;

	private String name;

	public DesignPartView(String name) {
		this.name = name;
	}

	public String getDPVId() {
		return dpvId;
	}

	public String getGeneratorId() {
		return generatorId;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
