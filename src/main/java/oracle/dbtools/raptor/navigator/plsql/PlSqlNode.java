package oracle.dbtools.raptor.navigator.plsql;

import oracle.ide.model.Node;

/**
 * The node of a PL/SQL object (package, procedure, function, trigger) opened for editing.
 */
public class PlSqlNode extends Node {
}
