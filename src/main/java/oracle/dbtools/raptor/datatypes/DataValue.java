package oracle.dbtools.raptor.datatypes;

import java.math.BigDecimal;

/**
 * A value of a data type (its internal value is null for NULL). Values are equal when their types
 * and values are, whatever their names.
 */
public class DataValue {
	private final DataType _type;
	private final Object _value;

	protected DataValue(DataType type, Object value) {
		_type = type;
		_value = value;
	}

	public DataType getDataType() {
		return _type;
	}

	public Object getInternalValue() {
		return _value;
	}

	/**
	 * The value as text, as it is written to XML; null for NULL.
	 */
	public String getStringValue() {
		return _type.toText(_value);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DataValue) || !_type.equals(((DataValue) o)._type)) {
			return false;
		}
		Object other = ((DataValue) o)._value;
		if (_value instanceof BigDecimal && other instanceof BigDecimal) {
			return ((BigDecimal) _value).compareTo((BigDecimal) other) == 0;
		}
		return _value == null ? other == null : _value.equals(other);
	}

	@Override
	public int hashCode() {
		return _value instanceof BigDecimal ? Double.valueOf(((BigDecimal) _value).doubleValue()).hashCode()
				: _value == null ? 0 : _value.hashCode();
	}

	@Override
	public String toString() {
		return _value == null ? "NULL" : getStringValue(); //$NON-NLS-1$
	}
}
