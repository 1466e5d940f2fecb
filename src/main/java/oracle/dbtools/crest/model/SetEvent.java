package oracle.dbtools.crest.model;

/**
 * Change types of a ModelObjectSetEvent.
 */
public class SetEvent {

	public static final int OBJECT_ADDED = 1;
}
