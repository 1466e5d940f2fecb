package oracle.ide.cmd;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;

/**
 * The files with unsaved changes that closing (or exiting) offers to save.
 */
public final class FilesToSaveOnCloseCollector
{
  private final List<Node> _nodes;

  private FilesToSaveOnCloseCollector(List<Node> nodes)
  {
    _nodes = nodes;
  }

  /** Collects those of the nodes that still have unsaved changes. */
  public static FilesToSaveOnCloseCollector collectFilesToSave(List<Node> nodes)
  {
    List<Node> dirty = new ArrayList<Node>();
    for (Node node : nodes)
    {
      if (node.isDirty() && !dirty.contains(node))
        dirty.add(node);
    }
    return new FilesToSaveOnCloseCollector(dirty);
  }

  public List<Node> getFilesToSave()
  {
    return _nodes;
  }

  /** The description shown with the save dialog; none here. */
  public String actionDescription()
  {
    return "";
  }
}
