package oracle.dbtools.crest.model.placeholder;

import oracle.dbtools.crest.model.design.DesignObject;
import oracle.dbtools.crest.model.design.DesignPart;

/**
 * Stands for another object in a set, such as a sub view in a SubViewObjectSet.
 */
public class PlaceHolder extends DesignObject {

	private final Object object;

	public PlaceHolder(DesignPart part, Object object) {
		super(part);
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public String getName() {
		return String.valueOf(object);
	}
}
