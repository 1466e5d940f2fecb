package oracle.ide.model;

import java.util.EventObject;

/**
 * A life-cycle event of a node.
 */
public class NodeEvent extends EventObject
{
  public NodeEvent(Node node)
  {
    super(node);
  }

  public Node getNode()
  {
    return (Node) getSource();
  }
}
