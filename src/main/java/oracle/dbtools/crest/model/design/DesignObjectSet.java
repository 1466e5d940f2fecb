package oracle.dbtools.crest.model.design;

import java.util.Collections;

import oracle.dbtools.crest.model.ModelObjectSet;
import oracle.dbtools.crest.model.SetEvent;

/**
 * The objects of one kind in a design part.
 */
public abstract class DesignObjectSet extends ModelObjectSet {

	private final DesignPart designPart;

	public DesignObjectSet(DesignPart part) {
		this.designPart = part;
		setModel(part.getDesign().getModel());
	}

	public DesignPart getDesignPart() {
		return designPart;
	}

	/**
	 * Tells the listeners of a change of the whole set (see SetEvent).
	 */
	public void fireChange(int type) {
		fireChange(this, type, -1);
	}

	public void sort() {
		Collections.sort(elements, getElementSorter());
		fireChange(SetEvent.OBJECT_ADDED);
	}
}
