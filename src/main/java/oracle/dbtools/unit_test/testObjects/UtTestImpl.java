package oracle.dbtools.unit_test.testObjects;

/**
 * An implementation of a unit test, known by its repository id.
 */
public class UtTestImpl {
	private final String _utiId;

	public UtTestImpl(String utiId) {
		_utiId = utiId;
	}

	public String getUtiId() {
		return _utiId;
	}
}
