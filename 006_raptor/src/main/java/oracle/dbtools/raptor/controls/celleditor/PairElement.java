package oracle.dbtools.raptor.controls.celleditor;

/**
 * A code with its name, e.g. a SQL type code and the type's name.
 */
public class PairElement {
	private final String _code;
	private final String _name;

	public PairElement(String code, String name) {
		_code = code;
		_name = name;
	}

	public String getCode() {
		return _code;
	}

	public String getName() {
		return _name;
	}

	@Override
	public String toString() {
		return _name;
	}
}
