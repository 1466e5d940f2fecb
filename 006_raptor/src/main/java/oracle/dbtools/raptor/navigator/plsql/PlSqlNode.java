package oracle.dbtools.raptor.navigator.plsql;

import java.net.URL;

import oracle.ide.model.Node;

/**
 * The node of a PL/SQL object (package, procedure, function, trigger) opened for editing, named by
 * its navigator URL.
 */
public class PlSqlNode extends Node {
	public PlSqlNode(URL url) {
		super(url);
	}
}
