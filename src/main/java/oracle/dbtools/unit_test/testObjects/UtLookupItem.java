package oracle.dbtools.unit_test.testObjects;

import oracle.dbtools.raptor.datatypes.DataType;
import oracle.dbtools.raptor.datatypes.DataValue;

/**
 * A lookup value of the repository: its text, read as a value of its data type.
 */
public class UtLookupItem {
	private final DataType _type;
	private final String _text;

	public UtLookupItem(DataType type, String text) {
		_type = type;
		_text = text;
	}

	/**
	 * The value; DataTypeIllegalArgumentException when the text is no value of the type.
	 */
	public DataValue getValue() {
		return _type.getDataValue(_text);
	}
}
