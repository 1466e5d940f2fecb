package oracle.dbtools.raptor.datatypes;

/**
 * The source of the connection a data type would be resolved on; the built-in scalar types of
 * DataTypeFactory need none.
 */
public interface DataTypeConnectionProvider {
}
