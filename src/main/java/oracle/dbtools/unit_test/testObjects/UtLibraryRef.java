package oracle.dbtools.unit_test.testObjects;

/**
 * A reference to a library object (e.g. a library validation) by its id; the name is for display.
 */
public class UtLibraryRef {
	private final String _libId;
	private final String _name;

	public UtLibraryRef(String libId, String name) {
		_libId = libId;
		_name = name;
	}

	public String getLibId() {
		return _libId;
	}

	public String getName() {
		return _name;
	}

	@Override
	public boolean equals(Object o) {
		return o == this || (o instanceof UtLibraryRef && _libId != null && _libId.equals(((UtLibraryRef) o)._libId));
	}

	@Override
	public int hashCode() {
		return _libId == null ? 0 : _libId.hashCode();
	}
}
