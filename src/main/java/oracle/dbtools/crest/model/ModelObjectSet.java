/*
 * Keeps an ordered list of model objects, names unnamed members from a prefix, separator and
 * counter, and tells registered listeners of each add and remove along with the member's position.
 * Iteration goes through a second list that mirrors the main one and is rebuilt whenever the two
 * differ in content or order, so sorts and moves need no event of their own. Lookups by name, long
 * name, object ID or generator ID scan members in order and return the first match. Subclasses
 * supply the prototype array that fixes the element type, and the name prefix.
 */
package oracle.dbtools.crest.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.dbtools.crest.model.design.DesignObject;
import oracle.dbtools.crest.util.string.ToStringComparator;

public abstract class ModelObjectSet extends ModelObject implements ElementSet {

	public static final Comparator TOSTRING_COMPARATOR = new ToStringComparator();

	public static final Comparator NAME_COMPARATOR = new NameComparator();

	public static final Comparator LONG_NAME_COMPARATOR = new LongNameComparator();

	/**
	 * Compares names after upper-casing, so "b" sorts before "C", whereas NAME_COMPARATOR puts "C"
	 * first because upper case letters have lower char values; each comparator casts its arguments
	 * to LongNameObject.
	 */
	public static final Comparator UPPERCASE_NAME_COMPARATOR = new UpperCaseNameComparator();

	// for keeping track of the unnamed objecta
	private int count = 1;

	/**
	 * Rebuilt from elements whenever the two differ.
	 */
	private List elementsList = new ArrayList();

	/**
	 * Main member list in insertion order; subclasses may reorder it directly, as the sorts here
	 * do.
	 */
	protected List elements = new ArrayList();

	private Set listeners = new HashSet();
	
	/**
	 * Highest index seen so far, raised by updateMaxIndex and advanced by nextIndex; separate from
	 * the naming counter.
	 */
	private int maxIndex = 0;

	public ModelObjectSet() {
	}

	public Comparator getElementSorter() {
		return TOSTRING_COMPARATOR;
	}

	/**
	 * Duplicates are not rejected, and indexOf finds the first occurrence, so adding an element
	 * twice reports its earlier position. A blank name is replaced by generated names until
	 * setName accepts one; setName refuses a name already used as a long name in the element's own
	 * object set, so if that set holds a member whose long name is P_1, count 1 yields P_1
	 * (refused) and then P_2. Listeners are told only after naming, so they see the final name.
	 */
	public void add(ModelObject element) {
		elements.add(element);
		int index = elements.indexOf(element);
		elementsList.add(element);
		// Only force a name change if the name is null or empty string
		if ((element.getName() == null) || (element.getName().equals("")))
			while (element.setName(createName()) == false)
				;
		fireAdded(element, index);
	}

	/**
	 * Remove the ModelObject from the list.
	 * 
	 * @param element The element to be removed. 
	 * @return true if the element was contained in the set
	 */
	public boolean remove(ModelObject element) {
		// The index is read before removal so listeners get the position the element held.
		int index = elements.indexOf(element);
		boolean result = elements.remove(element);
		if (result) {
			elementsList.remove(element);
			fireRemoved(element, index);
		}
		return result;
	}
	
	
	/**
	 * Reorders without firing events; clearing the mirror forces getElementsList to rebuild it.
	 * The index must lie in 0..size-1, so size 3 accepts 0 to 2, and it is applied after the
	 * element has been taken out.
	 */
	public boolean moveElementToIndex( ModelObject element, int index ){
		if( elements.contains( element ) && elements.size() > index && index >= 0 ){
			elements.remove( element );
			elements.add( index, element );
			elementsList.clear();
			return true;
		}
		return false;
	}

	public void removeAll() {
		// Works on a snapshot so that removal doesn't disturb the walk; each removal fires its own
		// event. The cast holds only while the prototype array's type is ModelObject or a subtype.
		ModelObject[] objects = (ModelObject[]) toArray();
		for (int idx = 0; idx < objects.length; idx++)
			remove(objects[idx]);
	}

	public boolean contains(ModelObject aModelObject) {
		return elements.contains(aModelObject);
	}

	public Object[] toArray() {
		return elements.toArray(getProtoTypeArray());
	}

	/**
	 * Returns a read-only view of the mirror rather than a copy, so a later rebuild shows through
	 * it.
	 */
	public List getElementsList() {
		// A sort reorders elements without changing the size, so the order is compared too.
		if (!elements.equals(elementsList)) {
			elementsList.clear();
			elementsList.addAll(elements);
		}
		return Collections.unmodifiableList(elementsList);
	}

	public Iterator iterator() {
		return getElementsList().iterator();
	}

	public int size() {
		return elements.size();
	}

	public abstract Object[] getProtoTypeArray();

	public void addSetListener(ModelObjectSetListener l) {
		listeners.add(l);
	}

	public void removeSetListener(ModelObjectSetListener l) {
		listeners.remove(l);
	}

	protected void fireAdded(ModelObject o, int index) {
		fireChange(o, 1, index);
	}

	protected void fireRemoved(ModelObject o, int index) {
		fireChange(o, 0, index);
	}

	/**
	 * Type 1 means added and 0 removed, as fireAdded and fireRemoved pass them. Listeners sit in a
	 * HashSet, so their call order is unspecified and a listener registered twice is called once.
	 */
	protected void fireChange(ModelObject o, int type, int index) {
		Iterator iterator = listeners.iterator();
		ModelObjectSetEvent ev = new ModelObjectSetEvent(o, type);
		ev.childIndex = index;
		while (iterator.hasNext())
			((ModelObjectSetListener) iterator.next()).changed(this, ev);
	}

	public abstract String getDefaultNamePrefix();

	public String getSeparator() {
		return "_";
	}

	/**
	 * Case-insensitive, untrimmed match on getName; name must not be null.
	 */
	public boolean containsName(String name) {
		Iterator iterator = elements.iterator();
		while (iterator.hasNext()) {
			ModelObject current = (ModelObject) iterator.next();
			if (name.equalsIgnoreCase(current.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Returns an object with a certain name or null when no such object exists.
	 * 
	 * @param name
	 * @return
	 */
	public ModelObject getByName(String name) {
		// Unlike containsName, trims both sides, so " Emp " finds "emp"; a null name gives null.
		if (name != null) {
			String nameTrimmed = name.trim();
			Iterator iterator = elements.iterator();
			while (iterator.hasNext()) {
				ModelObject current = (ModelObject) iterator.next();
				if (current.getName() != null) {
					String currentName = current.getName().trim();
					if (currentName.equalsIgnoreCase(nameTrimmed))
						return current;
				}
			}
		}
		return null;
	}

	public boolean notContainsName(String name) {
		return !containsName(name);
	}

	/**
	 * Matches long names, the value allowName checks before a rename.
	 */
	public boolean containsLongName(String longName) {
		Iterator iterator = elements.iterator();
		while (iterator.hasNext()) {
			ModelObject current = (ModelObject) iterator.next();
			if (longName.equalsIgnoreCase(current.getLongName()))
				return true;
		}
		return false;
	}

	public boolean notContainsLongName(String longName) {
		return !containsLongName(longName);
	}

	public Class getElementClass() {
		// For a DesignObject[0] prototype this gives DesignObject.
		return getProtoTypeArray().getClass().getComponentType();
	}

	/**
	 * Uses up a counter value on every call even if the name is later refused; prefix P at count 3
	 * gives P_3 and leaves count at 4.
	 */
	protected String createName() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getDefaultNamePrefix());
		buffer.append(getSeparator());
		buffer.append(count++);
		return buffer.toString();
	}

	protected void setNameCounter(int newCount) {
		count = newCount;
	}

	public void resetCounter() {
		count = 1;
	}

	protected void nameCounterDecrement() {
		count--;
	}

	public ModelObject getElement(int index) {
		return (ModelObject) elements.get(index);
	}

	public int getIndexOf(ModelObject element) {
		return elements.indexOf(element);
	}

	public int getNumberOfChildren() {
		return size();
	}

	public int getIndexForChild(ModelObject aChild) {
		return getIndexOf(aChild);
	}

	public ModelObject getChild(int aChildIndex) {
		return getElement(aChildIndex);
	}

	public boolean isLeaf() {
		// An empty set is a leaf in the child model inherited from ModelObject; one member or more
		// makes it a branch.
		return size() > 0 ? false : true;
	}

	public boolean isObjectCollection() {
		return true;
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	public ModelIDObject getObjectGeneratedBy(DesignObject obj) {
		return getObjectGeneratedBy(obj.getObjectID());
	}

	/**
	 * Walks the mirror, casting each member to ModelIDObject; ID must be non-null, and the first
	 * member whose generator ID equals it is returned.
	 */
	public ModelIDObject getObjectGeneratedBy(String ID) {
		Iterator iterElements;
		iterElements = iterator();
		while (iterElements.hasNext()) {
			ModelIDObject element = (ModelIDObject) iterElements.next();
			if (ID.equals(element.getGeneratorID()))
				return element;
		}
		return null;
	}

	/**
	 * Same scan over the main list, matching object IDs instead.
	 */
	public ModelIDObject getObjectByID(String anID) {
		Iterator iterElements;
		iterElements = elements.iterator();
		while (iterElements.hasNext()) {
			ModelIDObject element = (ModelIDObject) iterElements.next();
			if (anID.equals(element.getObjectID()))
				return element;
		}
		return null;
	}

	/**
	 * Adds every matching member to col and returns col, so results can be gathered across several
	 * sets.
	 */
	public Collection getObjectsGeneratedBy(String ID, Collection col) {
		Iterator iterElements;
		iterElements = iterator();

		while (iterElements.hasNext()) {
			DesignObject obj = (DesignObject) iterElements.next();
			if (ID.equals(obj.getGeneratorID()))
				col.add(obj);
		}
		return col;
	}

	public void addAllElementsTo(Collection addTo) {
		addTo.addAll(elements);
	}

	public String toString() {
		return getName();
	}
	
	/**
	 * A null or blank name reads as the default prefix, so an unnamed set still has a label.
	 * super.getName may itself generate a name first when this set belongs to another set.
	 */
	public String getName(){
		if( super.getName() == null || super.getName().trim().equalsIgnoreCase("") )
			return getDefaultNamePrefix();
		else
			return super.getName();
	}
	
	public DesignObject[] getProtoArray(){
		return (DesignObject[])getProtoTypeArray();
	}
	
	/**
	 * Sorts in place without events; the mirror catches up on the next getElementsList.
	 */
	public void sortByLongName(){
		Collections.sort( elements, LONG_NAME_COMPARATOR );
	}
	
	public void sortByName(){
		Collections.sort( elements, NAME_COMPARATOR );
	}
	
	/**
	 * With maxIndex 5, updateMaxIndex(3) keeps 5, and nextIndex then stores and returns 6.
	 */
	public void updateMaxIndex( int newIdx ){
		this.maxIndex = Math.max( maxIndex, newIdx );
	}
	
	public int nextIndex(){
		return ++maxIndex;
	}
	
	static class UpperCaseNameComparator implements Comparator{
		public int compare( Object o1, Object o2 ){
			return ((LongNameObject) o1).getName().toUpperCase().compareTo(((LongNameObject) o2).getName().toUpperCase());
		}
	}
	
	static class LongNameComparator implements Comparator{
		public int compare( Object o1, Object o2 ){
			return ((LongNameObject) o1).getLongName().compareTo(((LongNameObject) o2).getLongName());
		}
	}
	
	static class NameComparator implements Comparator{
		public int compare( Object o1, Object o2 ){
			return ((LongNameObject) o1).getName().compareTo(((LongNameObject) o2).getName());
		}
	}


}
