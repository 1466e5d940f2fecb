/*
 * Keeps one repository manager and one data-type connection provider in static fields made at
 * class load, so all callers of the two getters share them; initialize does nothing.
 */
package oracle.dbtools.unit_test;

import oracle.dbtools.raptor.datatypes.DataTypeConnectionProvider;
import oracle.ide.Addin;

/**
 * The unit-test addin: it holds the connection to the unit-test repository.
 */
public class UtAddin implements Addin {
	private static final UtRepositoryManager REPOSITORY_MANAGER = new UtRepositoryManager();
	/**
	 * An anonymous subclass that overrides nothing.
	 */
	private static final DataTypeConnectionProvider DATA_TYPE_CONNECTION_PROVIDER = new DataTypeConnectionProvider() {
	};

	public void initialize() {
	}

	public static UtRepositoryManager getRepositoryManager() {
		return REPOSITORY_MANAGER;
	}

	public static DataTypeConnectionProvider getDataTypeConnectionProvider() {
		return DATA_TYPE_CONNECTION_PROVIDER;
	}
}
