package oracle.dbtools.raptor.datatypes;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * A parameter bound at its position of a callable statement: its input value is set unless it is
 * OUT, and its output is registered unless it is IN.
 */
public class CallableBinding<T> {
	private final DataType _type;
	private final BindingMode _mode;
	private final int _position;
	private CallableStatement _stmt;

	CallableBinding(DataType type, BindingMode mode, int position) {
		_type = type;
		_mode = mode.getEffectiveMode();
		_position = position;
	}

	public void bind(CallableStatement stmt, DataValue value) throws SQLException {
		_stmt = stmt;
		if (_mode != BindingMode.OUT) {
			Object v = value == null ? null : value.getInternalValue();
			if (v == null) {
				stmt.setNull(_position, _type.getSqlType());
			} else {
				stmt.setObject(_position, v, _type.getSqlType());
			}
		}
		if (_mode != BindingMode.IN) {
			stmt.registerOutParameter(_position, _type.getSqlType());
		}
	}

	/**
	 * The value the call gave back, once it ran.
	 */
	public DataValue getOutput() throws SQLException {
		return _type.getDataValue(_stmt.getObject(_position));
	}
}
