package oracle.dbtools.parser.plsql;

/**
 * A completion suggestion: a table, column, procedure, argument list or schema name. Suggestions
 * sort by type, then by column position when given, then by name and owner.
 */
public class SuggestedItem implements Comparable<SuggestedItem> {
	private final String _type;
	private final String _owner;
	private final String _name;
	private final Integer _id;
	/** The data type of a column suggestion. */
	public String columnType;

	public SuggestedItem(String type, String owner, String name) {
		this(type, owner, name, null);
	}

	public SuggestedItem(String type, String owner, String name, Integer id) {
		_type = type;
		_owner = owner;
		_name = name;
		_id = id;
	}

	public String getType() {
		return _type;
	}

	public String getName() {
		return _name;
	}

	public int compareTo(SuggestedItem o) {
		int c = _type.compareTo(o._type);
		if (c == 0 && _id != null && o._id != null) {
			c = _id.compareTo(o._id);
		}
		if (c == 0) {
			c = _name.compareTo(o._name);
		}
		if (c == 0) {
			c = String.valueOf(_owner).compareTo(String.valueOf(o._owner));
		}
		return c;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SuggestedItem && compareTo((SuggestedItem) o) == 0;
	}

	@Override
	public int hashCode() {
		return _type.hashCode() * 31 + _name.hashCode();
	}

	@Override
	public String toString() {
		return _name;
	}
}
