package oracle.dbtools.crest.model;

/**
 * Tells that an object was added to or removed from a set (see SetEvent for the types). The object
 * is the set itself for a change of the whole set, such as a sort.
 */
public class ModelObjectSetEvent {

	public int childIndex = -1;

	private final Object object;

	private final int type;

	public ModelObjectSetEvent(Object obj, int type) {
		this.object = obj;
		this.type = type;
	}

	public Object getObject() {
		return object;
	}

	public int getType() {
		return type;
	}
}
