package oracle.dbtools.crest.model;

public interface ModelIDObject {

	public String getObjectID();

	/**
	 * The ID of the object this one was generated from, or null.
	 */
	public String getGeneratorID();
}
