package oracle.dbtools.unit_test.config;

import oracle.dbtools.raptor.config.DBConfig;

/**
 * The unit-test settings, kept with the database settings (DBConfig) under their keys.
 */
public class UtConfig {
	private static final UtConfig INSTANCE = new UtConfig();

	/**
	 * A named setting; its name is the value chosen (e.g. the lookup category), null when unset.
	 */
	public static class PairElement {
		private final String _name;

		PairElement(String name) {
			_name = name;
		}

		public String getName() {
			return _name;
		}
	}

	public static UtConfig getInstance() {
		return INSTANCE;
	}

	public PairElement getPairElement(String key) {
		return new PairElement(DBConfig.getInstance().getString(key));
	}
}
