// Stand-in for the data-structure library: a nested property map (string keys; values are
// strings, booleans, numbers, URLs, HashStructures and ListStructures) that tells its listeners
// of each change. Keys may be paths "a/b/c" through nested HashStructures.
package oracle.javatools.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class HashStructure
{
  private final Map<String, Object> _map = new LinkedHashMap<String, Object>();
  private final List<StructureChangeListener> _listeners = new CopyOnWriteArrayList<StructureChangeListener>();
  Object _parent;
  String _key;

  protected HashStructure()
  {
  }

  public static HashStructure newInstance()
  {
    return new HashStructure();
  }

  // ---- plain access ----

  public synchronized Object get(String key)
  {
    int slash = key.indexOf('/');
    if (slash > 0)
    {
      Object o = _map.get(key.substring(0, slash));
      return o instanceof HashStructure ? ((HashStructure) o).get(key.substring(slash + 1)) : null;
    }
    return _map.get(key);
  }

  public void put(String key, Object value)
  {
    int slash = key.indexOf('/');
    if (slash > 0)
    {
      getOrCreateHashStructure(key.substring(0, slash)).put(key.substring(slash + 1), value);
      return;
    }
    synchronized (this)
    {
      adopt(value, key);
      _map.put(key, value);
    }
    fireChange(key, value);
  }

  public boolean containsKey(String key)
  {
    return get(key) != null;
  }

  public Object remove(String key)
  {
    Object old;
    synchronized (this)
    {
      old = _map.remove(key);
    }
    if (old != null)
      fireChange(key, null);
    return old;
  }

  public synchronized Set<String> keySet()
  {
    return new java.util.LinkedHashSet<String>(_map.keySet());
  }

  public void clear()
  {
    for (String key : keySet())
      remove(key);
  }

  /** Copies every entry of the other structure into this one. */
  public void putAll(HashStructure other)
  {
    for (String key : other.keySet())
      put(key, copyValue(other.get(key)));
  }

  // ---- typed access ----

  public String getString(String key)
  {
    Object o = get(key);
    return o != null ? o.toString() : null;
  }

  public String getString(String key, String defaultValue)
  {
    String s = getString(key);
    return s != null ? s : defaultValue;
  }

  public void putString(String key, String value)
  {
    put(key, value);
  }

  public boolean getBoolean(String key, boolean defaultValue)
  {
    Object o = get(key);
    return o != null ? Boolean.valueOf(o.toString()) : defaultValue;
  }

  public boolean getBoolean(String key)
  {
    return getBoolean(key, false);
  }

  public void putBoolean(String key, boolean value)
  {
    put(key, Boolean.toString(value));
  }

  public int getInt(String key, int defaultValue)
  {
    Object o = get(key);
    try
    {
      return o != null ? Integer.parseInt(o.toString()) : defaultValue;
    }
    catch (NumberFormatException e)
    {
      return defaultValue;
    }
  }

  public URL getURL(String key)
  {
    Object o = get(key);
    if (o == null || o instanceof URL)
      return (URL) o;
    try
    {
      return new URL(o.toString());
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  public void putURL(String key, URL url)
  {
    put(key, url);
  }

  public HashStructure getHashStructure(String key)
  {
    Object o = get(key);
    return o instanceof HashStructure ? (HashStructure) o : null;
  }

  public HashStructure getOrCreateHashStructure(String key)
  {
    HashStructure h = getHashStructure(key);
    if (h == null)
    {
      h = newInstance();
      put(key, h);
    }
    return h;
  }

  public void putHashStructure(String key, HashStructure hash)
  {
    put(key, hash);
  }

  public ListStructure getListStructure(String key)
  {
    Object o = get(key);
    return o instanceof ListStructure ? (ListStructure) o : null;
  }

  public ListStructure getOrCreateListStructure(String key)
  {
    ListStructure l = getListStructure(key);
    if (l == null)
    {
      l = ListStructure.newInstance();
      put(key, l);
    }
    return l;
  }

  // ---- copies and changes ----

  /** A deep copy of this structure, without listeners. */
  public HashStructure copy()
  {
    HashStructure h = newInstance();
    synchronized (this)
    {
      for (Map.Entry<String, Object> e : _map.entrySet())
      {
        Object v = copyValue(e.getValue());
        h.adopt(v, e.getKey());
        h._map.put(e.getKey(), v);
      }
    }
    return h;
  }

  static Object copyValue(Object v)
  {
    if (v instanceof HashStructure)
      return ((HashStructure) v).copy();
    if (v instanceof ListStructure)
      return ((ListStructure) v).copy();
    return v;
  }

  void adopt(Object value, String key)
  {
    if (value instanceof HashStructure)
    {
      ((HashStructure) value)._parent = this;
      ((HashStructure) value)._key = key;
    }
    else if (value instanceof ListStructure)
    {
      ((ListStructure) value)._parent = this;
      ((ListStructure) value)._key = key;
    }
  }

  /** Runs a group of changes. */
  public void applyBatchChanges(Runnable changes)
  {
    changes.run();
  }

  /** Replays changes recorded (e.g. by a ChangeBuffer) on another structure. */
  public void applyChanges(Collection<ChangeInfo> changes)
  {
    for (ChangeInfo change : changes)
    {
      if (change.getRootNewValue() == null)
        remove(change.getRootKey());
      else
        put(change.getRootKey(), copyValue(change.getRootNewValue()));
    }
  }

  public void addStructureChangeListener(StructureChangeListener listener)
  {
    _listeners.add(listener);
  }

  public void removeStructureChangeListener(StructureChangeListener listener)
  {
    _listeners.remove(listener);
  }

  /** Tells this structure's listeners and its ancestors' of a change below key. */
  void fireChange(String key, Object newValue)
  {
    String path = key;
    HashStructure h = this;
    Object node = this;
    List<HashStructure> chain = new ArrayList<HashStructure>();
    chain.add(this);
    while (true)
    {
      String parentKey = node instanceof HashStructure ? ((HashStructure) node)._key : ((ListStructure) node)._key;
      Object parent = node instanceof HashStructure ? ((HashStructure) node)._parent : ((ListStructure) node)._parent;
      if (parent == null)
        break;
      path = parentKey + "/" + path;
      node = parent;
      if (parent instanceof HashStructure)
        chain.add((HashStructure) parent);
    }
    HashStructure root = chain.get(chain.size() - 1);
    String rootKey = path.indexOf('/') > 0 ? path.substring(0, path.indexOf('/')) : path;
    ChangeInfo info = new ChangeInfo(path, key, newValue, rootKey, copyValue(root.get(rootKey)));
    for (HashStructure each : chain)
    {
      if (each._listeners.isEmpty())
        continue;
      StructureChangeEvent event = new StructureChangeEvent(each, new ChangeInfo[] { info });
      for (StructureChangeListener l : each._listeners)
        l.structureValuesChanged(event);
    }
  }

  public synchronized boolean equals(Object o)
  {
    return o instanceof HashStructure && _map.equals(((HashStructure) o)._map);
  }

  public synchronized int hashCode()
  {
    return _map.hashCode();
  }

  public synchronized String toString()
  {
    return _map.toString();
  }
}
