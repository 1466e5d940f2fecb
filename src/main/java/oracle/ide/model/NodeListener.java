package oracle.ide.model;

import java.net.URL;
import java.util.EventListener;

/**
 * Listens to the life cycle of the nodes of a type (see Node.addNodeListenerForType).
 */
public abstract class NodeListener implements EventListener
{
  public void nodeLoaded(NodeEvent e)
  {
  }

  public void nodeUnloaded(NodeEvent e)
  {
  }

  public void nodeWillOpen(NodeEvent e)
  {
  }

  public void nodeOpened(NodeEvent e)
  {
  }

  public void nodeWillClose(NodeEvent e)
  {
  }

  public void nodeClosed(NodeEvent e)
  {
  }

  public void nodeSaved(NodeEvent e)
  {
  }

  public void nodeReverted(NodeEvent e)
  {
  }

  public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL)
  {
  }
}
