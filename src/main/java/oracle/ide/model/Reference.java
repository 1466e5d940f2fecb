package oracle.ide.model;

import java.net.URL;

/**
 * Refers to a node by URL and class; the node is found or created when asked for.
 */
public class Reference
{
  private URL _url;
  private String _className;
  private Node _node;

  public Reference(Node node)
  {
    _node = node;
    _url = node != null ? node.getURL() : null;
    _className = node != null ? node.getClass().getName() : null;
  }

  public Reference(URL url, String className) throws ClassNotFoundException
  {
    _url = url;
    _className = className;
    if (className != null)
      Class.forName(className);
  }

  public URL getURL()
  {
    return _node != null ? _node.getURL() : _url;
  }

  /** The node, found or created for the URL on first use; null when it cannot be made. */
  @SuppressWarnings("unchecked")
  public synchronized Object getData()
  {
    if (_node == null && _url != null)
    {
      try
      {
        _node = _className != null
          ? NodeFactory.findOrCreate((Class<? extends Node>) Class.forName(_className), _url)
          : NodeFactory.findOrCreate(_url);
      }
      catch (Exception e)
      {
        return null;
      }
    }
    return _node;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof Reference))
      return false;
    URL a = getURL(), b = ((Reference) o).getURL();
    return a != null ? oracle.ide.net.URLFileSystem.equals(a, b) : this == o;
  }

  public int hashCode()
  {
    URL url = getURL();
    return url != null ? url.toString().hashCode() : System.identityHashCode(this);
  }
}
