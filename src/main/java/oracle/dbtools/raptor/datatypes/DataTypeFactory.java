package oracle.dbtools.raptor.datatypes;

/**
 * Makes the data types of declared type texts.
 */
public class DataTypeFactory {
	private static final DataTypeFactory INSTANCE = new DataTypeFactory();

	public static DataTypeFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * The type of the declaration (e.g. "NUMBER", "VARCHAR2(20)").
	 */
	public DataType getDataType(DataTypeConnectionProvider provider, String typeMetadata) {
		return new DataType(typeMetadata);
	}
}
