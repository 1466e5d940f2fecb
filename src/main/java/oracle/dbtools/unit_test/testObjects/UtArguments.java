package oracle.dbtools.unit_test.testObjects;

/**
 * An argument of the unit under test, as the dictionary describes it: its name (none for a
 * function's result), IN_OUT mode and declared type.
 */
public class UtArguments {
	private final String _argId;
	private final String _argumentName;
	private final String _inOut;
	private final String _typeMetadata;

	public UtArguments(String argId, String argumentName, String inOut, String typeMetadata) {
		_argId = argId;
		_argumentName = argumentName;
		_inOut = inOut;
		_typeMetadata = typeMetadata;
	}

	public String getArgId() {
		return _argId;
	}

	public String get_argument_name() {
		return _argumentName;
	}

	public String get_in_out() {
		return _inOut;
	}

	public String get_type_metadata() {
		return _typeMetadata;
	}

	/**
	 * A function's result is the argument without a name.
	 */
	public boolean isReturn() {
		return _argumentName == null;
	}
}
