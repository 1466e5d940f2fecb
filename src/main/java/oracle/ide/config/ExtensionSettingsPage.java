package oracle.ide.config;

/**
 * A settings page an extension declares in its manifest: its id, the dialog it belongs to (the
 * parent id, e.g. "/preferences"), its label and the class of its Traversable.
 */
public class ExtensionSettingsPage
{
  private final String _id;
  private final String _parentId;
  private final String _label;
  private final String _traversableClass;
  private final ClassLoader _loader;

  public ExtensionSettingsPage(String id, String parentId, String label, String traversableClass,
                               ClassLoader loader)
  {
    _id = id;
    _parentId = parentId;
    _label = label;
    _traversableClass = traversableClass;
    _loader = loader;
  }

  public String getId()
  {
    return _id;
  }

  public String getParentId()
  {
    return _parentId;
  }

  public String getLabel()
  {
    return _label;
  }

  /** The Traversable class, or null when it cannot be loaded. */
  public Class getTraversableClass()
  {
    try
    {
      return Class.forName(_traversableClass, false, _loader);
    }
    catch (ClassNotFoundException e)
    {
      System.err.println("Settings page " + _id + ": no class " + _traversableClass);
      return null;
    }
  }
}
