package oracle.dbtools.crest.model.design.storage;

import oracle.dbtools.crest.model.design.DesignObject;

/**
 * An object of a storage design, with a comment.
 */
public abstract class StorageObject extends DesignObject {

	private String comment = "";

	public StorageObject(StorageDesign design) {
		super(design);
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
