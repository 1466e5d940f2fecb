package oracle.ide.util;

/**
 * Named values, looked up here and then in the parent namespace.
 */
public class Namespace
{
  private final java.util.Map _values;
  private final Namespace _parent;

  public Namespace()
  {
    this(new java.util.HashMap(), null);
  }

  public Namespace(java.util.Map values)
  {
    this(values, null);
  }

  public Namespace(java.util.Map values, Namespace parent)
  {
    _values = values;
    _parent = parent;
  }

  public Object get(String key)
  {
    return _values.get(key);
  }

  public void put(String key, Object value)
  {
    _values.put(key, value);
  }

  /** The value of the key here or, when absent, in the parents. */
  public Object find(String key)
  {
    Object value = _values.get(key);
    return value == null && _parent != null ? _parent.find(key) : value;
  }
}
