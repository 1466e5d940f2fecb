package oracle.ide.explorer;

import oracle.ide.Context;

/**
 * Reads the tree nodes a navigator put into a context (property "explorer-tnodes").
 */
public final class ExplorerContext
{
  private static final String TNODES = "explorer-tnodes";

  private ExplorerContext()
  {
  }

  /** The first selected tree node, or null. */
  public static TNode getFirstTNode(Context context)
  {
    Object nodes = context.getProperty(TNODES);
    return nodes instanceof TNode[] && ((TNode[]) nodes).length > 0 ? ((TNode[]) nodes)[0] : null;
  }
}
