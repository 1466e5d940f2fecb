package oracle.ide.db.model;

import oracle.ide.model.TextNode;

/**
 * A SQL script file.
 */
public class SqlNode extends TextNode
{
}
