// Stand-in for the utility library: a map from a key to a list of values; the lists are live.
package oracle.javatools.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MultiMap<K, V> extends LinkedHashMap<K, List<V>>
{
  public void add(K key, V value)
  {
    List<V> l = get(key);
    if (l == null)
    {
      l = new ArrayList<V>();
      put(key, l);
    }
    l.add(value);
  }
}
