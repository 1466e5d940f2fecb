// Stand-in for the help engine library (oracle.help): a node of a table of contents or favorites tree;
// its user object is a Topic.
package oracle.help.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class TopicTreeNode extends DefaultMutableTreeNode
{
  public TopicTreeNode(Topic topic)
  {
    super(topic);
  }

  public Topic getTopic()
  {
    return (Topic)getUserObject();
  }

  /**
   * The topics of this node and all its descendants, in pre-order.
   */
  public Topic[] getAllTopicsInSubTree()
  {
    List<Topic> topics = new ArrayList<Topic>();
    Enumeration e = preorderEnumeration();
    while (e.hasMoreElements())
    {
      Object node = e.nextElement();
      if (node instanceof TopicTreeNode && ((TopicTreeNode)node).getTopic() != null)
        topics.add(((TopicTreeNode)node).getTopic());
    }
    return topics.toArray(new Topic[topics.size()]);
  }

  public String toString()
  {
    Topic topic = getTopic();
    return topic == null ? null : topic.getLabel();
  }
}
