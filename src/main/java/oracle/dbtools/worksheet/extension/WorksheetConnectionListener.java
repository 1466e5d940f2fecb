package oracle.dbtools.worksheet.extension;

import java.sql.Connection;
import java.util.Iterator;

import oracle.dbtools.raptor.connections.ConnectionEvent;
import oracle.dbtools.raptor.connections.ConnectionListener;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.NLSUtils;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.javatools.db.DBException;

/**
 * Keeps the open worksheets in step with the connections: the worksheets of a removed connection
 * lose it (they can no longer run); an opened connection's NLS formats are read.
 */
public class WorksheetConnectionListener implements ConnectionListener {
	public void connectionRemoved(ConnectionEvent event) {
		for (Iterator<Node> it = NodeFactory.getOpenNodes(); it.hasNext();) {
			Node node = it.next();
			if (node instanceof WorksheetNode && event.getConnectionName().equals(((WorksheetNode) node).getConnectionName())) {
				((WorksheetNode) node).setConnectionName(null);
			}
		}
	}

	public void connectionAdded(ConnectionEvent event) {
	}

	public void connectionModified(ConnectionEvent event) {
	}

	public void connectionRenamed(ConnectionEvent event) {
	}

	/**
	 * Reads the new connection's NLS formats at once: the SQL history shows its times in them, and
	 * reading them later would wait for a statement running on the connection.
	 */
	public void connectionOpened(ConnectionEvent event) {
		try {
			Connection conn = Connections.getInstance().getConnection(event.getConnectionName(), false);
			if (conn != null) {
				NLSUtils.getTimeStampFormat(conn);
			}
		} catch (DBException e) {
			// it closed again
		}
	}

	public void connectionClosed(ConnectionEvent event) {
	}
}
