// Stand-in for the extension API library: the id of an extension another one imports.
package javax.ide.extension;

public final class ExtensionDependency
{
  private final String _id;

  public ExtensionDependency(String id)
  {
    _id = id;
  }

  public String getID()
  {
    return _id;
  }

  public String toString()
  {
    return _id;
  }
}
