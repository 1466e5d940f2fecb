package oracle.dbtools.crest.model.design.storage;

import java.util.function.Function;

import oracle.dbtools.crest.model.design.DesignObjectSet;

/**
 * The storage objects of one kind in a storage design; new objects are made by the factory, added
 * and named prefix_N.
 */
public class StorageObjectSet extends DesignObjectSet {

	private static final Object[] PROTO = new StorageObject[0];

	private final String prefix;

	private final Function<StorageDesign, StorageObject> factory;

	public StorageObjectSet(StorageDesign design, String prefix, Function<StorageDesign, StorageObject> factory) {
		super(design);
		this.prefix = prefix;
		this.factory = factory;
	}

	public StorageObject createObject() {
		StorageObject object = factory.apply((StorageDesign) getDesignPart());
		object.setObjectSet(this);
		object.setParent(this);
		add(object);
		return object;
	}

	public Object[] getProtoTypeArray() {
		return PROTO;
	}

	public String getDefaultNamePrefix() {
		return prefix;
	}
}
