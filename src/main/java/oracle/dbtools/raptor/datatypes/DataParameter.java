package oracle.dbtools.raptor.datatypes;

/**
 * A parameter of a call that a data type binds: its name, mode and type.
 */
public interface DataParameter {
	String getName();

	BindingMode getMode();

	DataType getDataType();
}
