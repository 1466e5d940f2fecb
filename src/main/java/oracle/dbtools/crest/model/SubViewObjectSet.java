/*
 * Holds placeholders for objects of a design part, with its own name and parent fields taking the
 * place of the inherited ones. Lookups walk the members, cast them to PlaceHolder or
 * DesignPartViewPlaceHolder, and match on the wrapped object or on a design part view's generator
 * ID, ID or name. The set reaches its design through its design part rather than its model.
 */
package oracle.dbtools.crest.model;

import java.util.Collections;
import java.util.Iterator;

import oracle.dbtools.crest.model.design.Design;
import oracle.dbtools.crest.model.design.DesignObject;
import oracle.dbtools.crest.model.design.DesignObjectSet;
import oracle.dbtools.crest.model.design.DesignPart;
import oracle.dbtools.crest.model.placeholder.DesignPartViewPlaceHolder;
import oracle.dbtools.crest.model.placeholder.PlaceHolder;
import oracle.dbtools.crest.swingui.DesignPartView;

public class SubViewObjectSet extends DesignObjectSet {
	private final static Object[] PROTO_DESIGNOBJECT = new DesignObject[0];

	/**
	 * Shadows the inherited name; getName and setName here use only this field, so the blank-name
	 * fallback of ModelObjectSet does not apply. The constructor replaces this default with aName.
	 */
	String name = Messages.getString("SubViewObjectSet.SubView"); //$NON-NLS-1$

	Object parent;

	Object elDescriptor;

	private boolean containsDisplays = false;

	public SubViewObjectSet(DesignPart part, String aName) {
		super(part);
		setName(aName);
	}

	public SubViewObjectSet(DesignPart part, String aName, boolean containsDisplays) {
		this(part, aName);
		this.containsDisplays = containsDisplays;
	}

	public Object[] getProtoTypeArray() {
		return PROTO_DESIGNOBJECT;
	}

	public String getDefaultNamePrefix() {
		return Messages.getString("SubViewObjectSet.SubView"); //$NON-NLS-1$//$NON-NLS-1$
	}

	/**
	 * Accepts any name, null included, without the writeable and uniqueness checks of
	 * ModelObject.setName.
	 */
	public boolean setName(String aName) {
		name = aName;
		return true;
	}

	public String getName() {
		return name;
	}

	public void clear() {
		removeAll();
	}

	public void setParent(Object aParent) {
		parent = aParent;
	}

	/**
	 * Falls back to the inherited parent field, which setParent here never writes.
	 */
	public Object getParent() {
		if (parent != null)
			return parent;
		return super.getParent();
	}

	/**
	 * Removes only the first placeholder wrapping an object equal to the argument; the break also
	 * stops iteration right after the removal.
	 */
	public void removePlaceHolderFor(Object object) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			PlaceHolder currentPlaceHolder = (PlaceHolder) iterator.next();
			if (object.equals(currentPlaceHolder.getObject())) {
				remove(currentPlaceHolder);
				break;
			}
		}
	}

	public boolean containsObject(Object object) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			PlaceHolder placeHolder = (PlaceHolder) iterator.next();
			if (object.equals(placeHolder.getObject()))
				return true;
		}
		return false;
	}

	public void setElementDescriptor(Object anElDescriptor) {
		elDescriptor = anElDescriptor;
	}

	public Object getElementDescriptor() {
		return elDescriptor;
	}

	/**
	 * A null generator ID matches nothing, whereas getSubViewByID and getSubViewByName need a
	 * non-null argument; name matching ignores case.
	 */
	public DesignPartView getSubViewGeneratedByDPV(String aDPVGeneratorId) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			DesignPartViewPlaceHolder placeHolder = (DesignPartViewPlaceHolder) iterator
					.next();
			DesignPartView currentDPV = placeHolder.getDesignPartView();
			if ((currentDPV != null)
					&& (aDPVGeneratorId != null)
					&& (aDPVGeneratorId.equals(currentDPV.getGeneratorId())))
				return currentDPV;
		}
		return null;
	}

	public DesignPartView getSubViewByID(String anID) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			DesignPartViewPlaceHolder placeHolder = (DesignPartViewPlaceHolder) iterator
					.next();
			DesignPartView currentDPV = placeHolder.getDesignPartView();
			if ((currentDPV != null) && (anID.equals(currentDPV.getDPVId())))
				return currentDPV;
		}
		return null;
	}

	public DesignPartView getSubViewByName(String aName) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			DesignPartViewPlaceHolder placeHolder = (DesignPartViewPlaceHolder) iterator
					.next();
			DesignPartView currentDPV = placeHolder.getDesignPartView();
			if ((currentDPV != null)
					&& (aName.equalsIgnoreCase(currentDPV.getName())))
				return currentDPV;
		}
		return null;
	}

	/**
	 * Works without setModel, unlike ModelObject.getDesign.
	 */
	public Design getDesign() {
		return getDesignPart().getDesign();
	}

	public boolean isContainsDisplays() {
		return this.containsDisplays;
	}

	/**
	 * Uses the fireChange overload that takes only an event type, not the per-element one of
	 * ModelObjectSet; iteration picks up the new order on its next call.
	 */
	@Override
	public void sort() {
		// The sort is case-sensitive. The added event serves only to notify listeners.
		Collections.sort(elements, NAME_COMPARATOR);
		fireChange(SetEvent.OBJECT_ADDED);
	}
}
