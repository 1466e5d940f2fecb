package oracle.ide.panels;

import oracle.ide.util.Namespace;

/**
 * The data a dialog's pages read and write, by key.
 */
public class TraversableContext
{
  private final Namespace _data;

  public TraversableContext(Namespace data)
  {
    _data = data;
  }

  /** The value of the key, or null. */
  public Object find(String key)
  {
    return _data.find(key);
  }

  /** The value stored under the key; a class key stands for its name. */
  public Object get(Object key)
  {
    return _data.find(key instanceof Class ? ((Class) key).getName() : String.valueOf(key));
  }

  public Namespace getData()
  {
    return _data;
  }
}
