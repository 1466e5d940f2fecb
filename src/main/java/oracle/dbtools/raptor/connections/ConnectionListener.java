package oracle.dbtools.raptor.connections;

import java.util.EventListener;

/**
 * Told of the changes of the named database connections (see utils.Connections).
 */
public interface ConnectionListener extends EventListener {
	void connectionAdded(ConnectionEvent connectionEvent);

	void connectionRemoved(ConnectionEvent connectionEvent);

	void connectionModified(ConnectionEvent connectionEvent);

	void connectionRenamed(ConnectionEvent connectionEvent);

	void connectionOpened(ConnectionEvent connectionEvent);

	void connectionClosed(ConnectionEvent connectionEvent);
}
