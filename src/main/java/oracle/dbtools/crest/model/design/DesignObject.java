package oracle.dbtools.crest.model.design;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import oracle.dbtools.crest.model.ModelIDObject;
import oracle.dbtools.crest.model.ModelObject;
import oracle.dbtools.crest.swingui.TopView;

/**
 * An object of a design part, with a unique ID and the views that show it.
 */
public abstract class DesignObject extends ModelObject implements ModelIDObject {

	private final DesignPart designPart;

	private final String objectID = UUID.randomUUID().toString();

	private String generatorID;

	private final List objectListeners = new ArrayList();

	public DesignObject(DesignPart part) {
		this.designPart = part;
		setModel(part.getDesign().getModel());
	}

	public DesignPart getDesignPart() {
		return designPart;
	}

	public String getObjectID() {
		return objectID;
	}

	public String getGeneratorID() {
		return generatorID;
	}

	public void addObjectListener(TopView view) {
		objectListeners.add(view);
	}

	public void removeObjectListener(TopView view) {
		objectListeners.remove(view);
	}

	/**
	 * Takes this object out of its set.
	 */
	public void remove() {
		if (getObjectSet() != null)
			getObjectSet().remove(this);
	}
}
