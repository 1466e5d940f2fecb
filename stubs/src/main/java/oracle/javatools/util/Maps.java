// Stand-in for the utility library: maps whose values may be held weakly.
package oracle.javatools.util;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Maps
{
  private Maps()
  {
  }

  /** A map whose values are held strongly or weakly; entries of collected values vanish. */
  public static class AbstractCacheMap<K, V> extends AbstractMap<K, V>
  {
    public enum ReferenceType { STRONG, WEAK }

    private final ReferenceType _type;
    private final Map<K, Object> _map = new HashMap<K, Object>();

    protected AbstractCacheMap(ReferenceType type)
    {
      _type = type;
    }

    @SuppressWarnings("unchecked")
    private V deref(Object o)
    {
      return o instanceof WeakReference ? ((WeakReference<V>) o).get() : (V) o;
    }

    public synchronized V get(Object key)
    {
      return deref(_map.get(key));
    }

    public synchronized V put(K key, V value)
    {
      return deref(_map.put(key, _type == ReferenceType.WEAK ? new WeakReference<V>(value) : value));
    }

    public synchronized V remove(Object key)
    {
      return deref(_map.remove(key));
    }

    public synchronized boolean containsKey(Object key)
    {
      return get(key) != null;
    }

    public synchronized Set<Map.Entry<K, V>> entrySet()
    {
      Set<Map.Entry<K, V>> entries = new HashSet<Map.Entry<K, V>>();
      for (Map.Entry<K, Object> e : new LinkedHashMap<K, Object>(_map).entrySet())
      {
        V v = deref(e.getValue());
        if (v != null)
          entries.add(new SimpleEntry<K, V>(e.getKey(), v));
        else
          _map.remove(e.getKey());
      }
      return entries;
    }
  }

  /** A cache map with a name (for diagnostics). */
  public static class ManagedCacheMap<K, V> extends AbstractCacheMap<K, V>
  {
    public ManagedCacheMap(String name)
    {
      this(ReferenceType.STRONG, name);
    }

    public ManagedCacheMap(ReferenceType type, String name)
    {
      super(type);
    }
  }

  /** A map that keeps at most a number of entries, dropping the eldest. */
  public static class CacheMap<K, V> extends LinkedHashMap<K, V>
  {
    private final int _max;

    public CacheMap(int max)
    {
      super(16, 0.75f, true);
      _max = max;
    }

    protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
    {
      return size() > _max;
    }
  }
}
