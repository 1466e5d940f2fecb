package oracle.dbtools.raptor.datatypes;

/**
 * The binding of one call: hands out the positions of its parameters in the order they are bound.
 */
public class BindContext {
	private int _position;

	int nextPosition() {
		return ++_position;
	}
}
