package oracle.dbtools.crest.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import oracle.dbtools.crest.model.design.Design;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.RDBMSType;

public abstract class ModelObject implements LongNameObject {

	protected Model model;

	private ModelObjectSet objectSet = null;

	protected String name = "";

	protected Object parent;

	private Icon icon = null;

	/**
	 * Sets the Model for this object
	 * 
	 * @param m
	 */
	public void setModel(Model m) {
		this.model = m;
	}

	/**
	 * Returns the Model for this object
	 * 
	 * @return model
	 */
	public Model getModel() {
		return model;
	}

	/**
	 * Returns the Design for this Object, if there is any.
	 */
	public Design getDesign() {
		// Fails here with a message naming this object, rather than later with a bare
		// NullPointerException, when setModel was never called.
		if (getModel() == null)
			throw new NullPointerException(
					"The setModel(...) should be set on this after creation: "
							+ this);
		return getModel().getDesign();
	}

	public boolean hasModel() {
		return model != null;
	}

	public String getConfiguration(String name) {
		// These delegating getters expect setModel to have been called; without a model they throw
		// NullPointerException.
		return getModel().getConfiguration().get(name);
	}

	public String getPreference(String name) {
		return getModel().getPreference().get(name);
	}

	public MDPreferences getPreferences() {
		return getModel().getPreference();
	}

	public RDBMSType getSelectedRDBMSType() {
		return getSelectedRDBMSSite().getType();
	}

	public RDBMSSite getSelectedRDBMSSite() {
		return getModel().getSelectedRDBMSSite();
	}

	/**
	 * Gets the number of (childs) components for this model Object.
	 * 
	 * @return numberOfChildren
	 */
	public int getNumberOfChildren() {
		return 0;
	}

	public ModelObject getChild(int aChildIndex) {
		return null;
	}

	public Object getChildPlain(int aChildIndex) {
		return getChild(aChildIndex);
	}

	public int getIndexForChild(ModelObject aChild) {
		return -1;
	}

	public int getIndexForChild(Object aChild) {
		return -1;
	}

	public boolean isLeaf() {
		return true;
	}

	public boolean isObjectCollection() {
		return false;
	}

	public final Object[] getPath() {
		List path = new ArrayList();
		addToPath(path);
		return path.toArray();
	}

	public final List addToPath(List path) {
		// Inserting at the front before recursing makes the finished list run from the top
		// ModelObject ancestor down to this object. A parent that is not a ModelObject ends the
		// walk and is not included.
		path.add(0, this);
		if ((this.getParent() != null)
				&& (this.getParent() instanceof ModelObject)) {
			((ModelObject) this.getParent()).addToPath(path);
		}
		return path;
	}

	public boolean hasAlternatePaths() {
		return false;
	}

	public Object[][] getAlternatePaths() {
		return new Object[][] { getPath() };
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public String getLongName() {
		return getName();
	}

	public String getName() {
		// A name is generated only when it is null and the object belongs to a set. The initial
		// empty string is returned as is. Each generated name uses up one value of the set's
		// counter.
		if ((name == null) && (objectSet != null)) {
			name = objectSet.createName();
		}
		return name;
	}

	/**
	 * When a name changes it is not always possible (for example in views the
	 * name change is depending from the model, so the views can not change it
	 * without change the model. The isWriteable allows the view to mark that
	 * setName(aString) will not do anything With more sophesticated forms of
	 * MVC this functionality would be part of the objects that are stored in
	 * the ModelObjectSet and used in the views.
	 */
	public boolean isWriteable() {
		return true;
	}

	public boolean allowName(String aName) {
		if (objectSet == null)
			return true;
		return objectSet.notContainsLongName(aName);
	}

	public boolean setName(String aName) {
		// Returns false and keeps the old name when the object is not writeable, or when an
		// element of the owning set already has that long name, ignoring case.
		if (isWriteable() && allowName(aName)) {
			this.name = aName;
			return true;
		}
		return false;
	}

	public String toString() {
		return getLongName();
	}

	/**
	 * Returns the icon for this object
	 * 
	 * @return Icon
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * Set an icon for this object
	 * 
	 * @param icon
	 */
	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public ModelObjectSet getObjectSet() {
		return objectSet;
	}

	public void setObjectSet(ModelObjectSet newObjectSet) {
		objectSet = newObjectSet;
	}

}
