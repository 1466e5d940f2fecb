package oracle.dbtools.raptor.connections;

import java.util.EventObject;

/**
 * A change of one named connection. For a rename the name is the old one.
 */
public class ConnectionEvent extends EventObject {
	private final String connectionName;

	public ConnectionEvent(Object source, String connectionName) {
		super(source);
		this.connectionName = connectionName;
	}

	public String getConnectionName() {
		return connectionName;
	}
}
