package oracle.dbtools.crest.model;

public interface LongNameObject {

	public String getName();

	public String getLongName();
}
