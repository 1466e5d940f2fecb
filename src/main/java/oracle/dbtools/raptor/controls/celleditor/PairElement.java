package oracle.dbtools.raptor.controls.celleditor;

/**
 * The name of a code, e.g. of a SQL type code (the code itself is the registry's key).
 */
public class PairElement {
	private final String _name;

	public PairElement(String code, String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	@Override
	public String toString() {
		return _name;
	}
}
