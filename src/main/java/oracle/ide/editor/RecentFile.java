package oracle.ide.editor;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

/**
 * An entry of the recently opened files: the file's URL and context, the class of the editor
 * addin last used for it, and whether the user opened it explicitly. Equal by URL.
 */
public class RecentFile
{
  private final URL _url;
  private Context _context;
  private String _editor;
  private boolean _explicit;

  public RecentFile(Context context, String editor)
  {
    _context = context;
    _url = context.getNode().getURL();
    _editor = editor;
  }

  /** An entry read back from storage; its context is made when first asked for. */
  public RecentFile(URL url, String editor, boolean explicit)
  {
    _url = url;
    _editor = editor;
    _explicit = explicit;
  }

  public URL getNodeURL()
  {
    return _url;
  }

  /** The context of the file; null when its node cannot be made. */
  public synchronized Context getContext()
  {
    if (_context == null)
    {
      try
      {
        Node node = NodeFactory.findOrCreate(_url);
        _context = node != null ? Context.newIdeContext(node) : null;
      }
      catch (Exception e)
      {
        return null;
      }
    }
    return _context;
  }

  public synchronized void setContext(Context context)
  {
    _context = context;
  }

  /** The class name of the editor addin last used for the file. */
  public String getEditor()
  {
    return _editor;
  }

  public void setEditor(String editor)
  {
    _editor = editor;
  }

  public boolean isExplicit()
  {
    return _explicit;
  }

  public void setExplicit(boolean explicit)
  {
    _explicit = explicit;
  }

  public boolean equals(Object o)
  {
    return o instanceof RecentFile && _url.equals(((RecentFile) o)._url);
  }

  public int hashCode()
  {
    return _url.hashCode();
  }

  public String toString()
  {
    return _url.toString();
  }
}
