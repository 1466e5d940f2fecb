package oracle.dbtools.crest.model;

public class MDUser {

	private final String name;

	public MDUser(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
