package oracle.dbtools.raptor.datatypes.values;

import oracle.dbtools.raptor.datatypes.DataValue;

/**
 * A value that carries the name of the parameter it belongs to; it equals the same value of any
 * name.
 */
public class NamedDataValue extends DataValue {
	private final String _name;

	private NamedDataValue(String name, DataValue value) {
		super(value.getDataType(), value.getInternalValue());
		_name = name;
	}

	public static DataValue getNamedDataValue(String name, DataValue value) {
		if (value instanceof NamedDataValue && name != null && name.equals(((NamedDataValue) value)._name)) {
			return value;
		}
		return new NamedDataValue(name, value);
	}

	public String getName() {
		return _name;
	}
}
