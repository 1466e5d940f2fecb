package oracle.dbtools.raptor.datatypes;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * A scalar SQL data type as declared (e.g. "VARCHAR2(20)"): it converts Java objects and other
 * values into its values, and binds parameters of its type. Numbers are BigDecimal, dates and
 * timestamps java.sql.Timestamp, BOOLEAN (an enumeration of TRUE and FALSE) Boolean, and all other
 * types text.
 */
public class DataType {
	private final String _plain;
	private final String _base;

	DataType(String plain) {
		_plain = plain.trim().toUpperCase();
		int paren = _plain.indexOf('(');
		_base = (paren < 0 ? _plain : _plain.substring(0, paren)).trim();
	}

	public String getPlainDataTypeString() {
		return _plain;
	}

	public String getBaseDataTypeString() {
		return _base;
	}

	private boolean isNumber() {
		return _base.equals("NUMBER") || _base.equals("INTEGER") || _base.equals("FLOAT") || _base.equals("DECIMAL") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| _base.equals("BINARY_FLOAT") || _base.equals("BINARY_DOUBLE") || _base.equals("PLS_INTEGER") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| _base.equals("BINARY_INTEGER"); //$NON-NLS-1$
	}

	private boolean isDate() {
		return _base.equals("DATE") || _base.startsWith("TIMESTAMP"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isEnumeration() {
		return _base.equals("BOOLEAN"); //$NON-NLS-1$
	}

	public List<DataValue> getEnumerationValues() {
		return Arrays.asList(new DataValue(this, Boolean.TRUE), new DataValue(this, Boolean.FALSE));
	}

	int getSqlType() {
		return isNumber() ? Types.NUMERIC : isDate() ? Types.TIMESTAMP : isEnumeration() ? Types.BOOLEAN : Types.VARCHAR;
	}

	/**
	 * The value of this type for o: a Java object, a value of any type, or text as toText writes
	 * it; null gives NULL.
	 */
	public DataValue getDataValue(Object o) {
		if (o instanceof DataValue) {
			o = ((DataValue) o).getInternalValue();
		}
		try {
			return new DataValue(this, toInternal(o));
		} catch (RuntimeException e) {
			throw new DataTypeIllegalArgumentException(o + " is no " + _plain, e); //$NON-NLS-1$
		}
	}

	private Object toInternal(Object o) {
		if (o == null) {
			return null;
		} else if (isNumber()) {
			return o instanceof BigDecimal ? o : new BigDecimal(o.toString().trim());
		} else if (isDate()) {
			if (o instanceof java.util.Date) {
				return new Timestamp(((java.util.Date) o).getTime());
			}
			String s = o.toString().trim();
			return s.length() <= 10 ? new Timestamp(java.sql.Date.valueOf(s).getTime()) : Timestamp.valueOf(s);
		} else if (isEnumeration()) {
			if (o instanceof Boolean) {
				return o;
			} else if (o instanceof Number) {
				return ((Number) o).intValue() != 0;
			} else if (o.toString().trim().equalsIgnoreCase("TRUE") || o.toString().trim().equalsIgnoreCase("FALSE")) { //$NON-NLS-1$ //$NON-NLS-2$
				return Boolean.valueOf(o.toString().trim());
			}
			throw new IllegalArgumentException(o.toString());
		}
		return o.toString();
	}

	String toText(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toPlainString();
		} else if (value instanceof Boolean) {
			return value.toString().toUpperCase();
		}
		return value.toString();
	}

	/**
	 * The binding of the parameter at the next position of the call.
	 */
	public CallableBinding<?> getBind(BindContext context, DataParameter parameter) {
		return new CallableBinding<Object>(this, parameter.getMode(), context.nextPosition());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DataType && ((DataType) o)._plain.equals(_plain);
	}

	@Override
	public int hashCode() {
		return _plain.hashCode();
	}

	@Override
	public String toString() {
		return _plain;
	}
}
