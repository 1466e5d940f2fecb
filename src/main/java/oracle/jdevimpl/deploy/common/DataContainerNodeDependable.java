package oracle.jdevimpl.deploy.common;

import oracle.ide.model.DataContainer;
import oracle.ide.model.Node;
import oracle.javatools.data.HashStructure;

/**
 * A dependency on a file held by a data container (project or workspace).
 */
public class DataContainerNodeDependable extends DefaultNodeDependable
{
  public DataContainerNodeDependable(Node node, DataContainer owner)
  {
    super(node, owner);
  }

  public DataContainerNodeDependable(HashStructure hash)
  {
    super(hash);
  }
}
