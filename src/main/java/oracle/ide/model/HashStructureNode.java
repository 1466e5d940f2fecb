package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;

/**
 * A node whose data is a HashStructure kept as XML in its file.
 */
public class HashStructureNode extends Node implements Observer
{
  public static final String NAMESPACE_URI = "http://xmlns.oracle.com/ide/project";

  protected HashStructure _hash = HashStructure.newInstance();
  private final java.util.Map<String, Object> _transient = new java.util.HashMap<String, Object>();
  private final java.util.Map<Node, Node> _subDirtyableOwners = new java.util.WeakHashMap<Node, Node>();

  public HashStructureNode()
  {
  }

  public HashStructureNode(URL url)
  {
    super(url);
  }

  /** The properties; opens the node if needed. */
  public HashStructure getProperties()
  {
    ensureOpen();
    return _hash;
  }

  protected HashStructure getPropertiesDirectly()
  {
    return _hash;
  }

  protected void setProperties(HashStructure properties)
  {
    _hash = properties;
  }

  /** Properties kept in memory only. */
  public java.util.Map<String, Object> getTransientProperties()
  {
    return _transient;
  }

  /** Records the node that owns a sub-document, so its changes make the owner dirty. */
  public void setSubDirtyableOwner(Node sub, Node owner)
  {
    synchronized (_subDirtyableOwners)
    {
      _subDirtyableOwners.put(sub, owner);
    }
  }

  /** A change of an owned sub-document makes this node dirty. */
  public void update(Object observed, UpdateMessage change)
  {
    boolean owned;
    synchronized (_subDirtyableOwners)
    {
      owned = _subDirtyableOwners.containsKey(observed);
    }
    if (owned && change.getMessageID() == UpdateMessage.ATTRIBUTE_CHANGED && ((Node) observed).isDirty())
      markDirty(true);
  }

  /** The name of the XML root element of the file. */
  protected String getRootElementName()
  {
    return "workspace";
  }

  protected void openImpl() throws IOException
  {
    URL url = getURL();
    if (url != null && URLFileSystem.exists(url))
      new HashStructureIO(NAMESPACE_URI, getRootElementName()).open(url, _hash);
  }

  protected void saveImpl() throws IOException
  {
    new HashStructureIO(NAMESPACE_URI, getRootElementName()).save(getURL(), _hash);
  }

  protected void revertImpl() throws IOException
  {
    _hash.clear();
    openImpl();
  }

  protected void closeImpl() throws IOException
  {
  }
}
