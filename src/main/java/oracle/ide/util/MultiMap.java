package oracle.ide.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map from a key to a list of values.
 */
public class MultiMap<K, V>
{
  private final Map<K, List<V>> _map = new LinkedHashMap<K, List<V>>();

  public synchronized void add(K key, V value)
  {
    List<V> l = _map.get(key);
    if (l == null)
    {
      l = new ArrayList<V>();
      _map.put(key, l);
    }
    l.add(value);
  }

  /** The values of a key (empty when none), as a copy. */
  public synchronized List<V> get(K key)
  {
    List<V> l = _map.get(key);
    return l != null ? new ArrayList<V>(l) : Collections.<V>emptyList();
  }

  public synchronized boolean remove(K key, V value)
  {
    List<V> l = _map.get(key);
    boolean removed = l != null && l.remove(value);
    if (l != null && l.isEmpty())
      _map.remove(key);
    return removed;
  }
}
