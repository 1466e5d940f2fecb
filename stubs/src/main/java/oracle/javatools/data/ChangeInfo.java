// Stand-in for the data-structure library: one change of a HashStructure.
package oracle.javatools.data;

public final class ChangeInfo
{
  private final String _path;
  private final String _localName;
  private final Object _newValue;
  private final String _rootKey;
  private final Object _rootNewValue;

  ChangeInfo(String path, String localName, Object newValue, String rootKey, Object rootNewValue)
  {
    _path = path;
    _localName = localName;
    _newValue = newValue;
    _rootKey = rootKey;
    _rootNewValue = rootNewValue;
  }

  /** The path of the changed property from the structure that fired. */
  public String getPropertyName() { return _path; }

  public String getPropertyLocalName() { return _localName; }

  public int getNewValueAsInt()
  {
    try
    {
      return _newValue != null ? Integer.parseInt(_newValue.toString()) : 0;
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  String getRootKey() { return _rootKey; }

  Object getRootNewValue() { return _rootNewValue; }
}
