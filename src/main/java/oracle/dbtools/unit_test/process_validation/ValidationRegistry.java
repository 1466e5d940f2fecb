package oracle.dbtools.unit_test.process_validation;

/**
 * The validation code hooks by type name.
 */
public class ValidationRegistry {
	/**
	 * A new hook of the named type, or null for no name.
	 */
	public static IValidation getInstanceFor(String name) {
		if (name == null || name.trim().length() == 0) {
			return null;
		}
		return new XmlValidation();
	}
}
